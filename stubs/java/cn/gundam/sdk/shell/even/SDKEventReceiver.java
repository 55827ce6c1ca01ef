/* Stand-in for the UC game SDK (sign-in, billing, role data): not the real SDK, only what lets this project run. */
package cn.gundam.sdk.shell.even;

/** Base of the objects whose @Subscribe methods UCGameSdk calls. */
public abstract class SDKEventReceiver {
}
