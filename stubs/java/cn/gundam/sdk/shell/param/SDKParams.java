/* Stand-in for the UC game SDK (sign-in, billing, role data): not the real SDK, only what lets this project run. */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** Named parameters handed to the SDK calls. */
public class SDKParams extends HashMap<String, Object> {
}
