/* Stand-in for the UC game SDK (sign-in, billing, role data): not the real SDK, only what lets this project run. */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
