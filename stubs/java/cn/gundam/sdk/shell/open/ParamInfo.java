/* Stand-in for the UC game SDK (sign-in, billing, role data): not the real SDK, only what lets this project run. */
package cn.gundam.sdk.shell.open;

/** The game's id and screen orientation for initSdk. */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return "ParamInfo{gameId=" + gameId + ", orientation=" + orientation + "}";
    }
}
