package constant;

/**
 * Result codes that sdk.MiAd reports to the game's callbacks.
 */
public class Const {
    public static final Integer RET_SUCC = 0;
    public static final Integer RET_ERROR = 1;
    public static final Integer RET_SHOW = 2;
    public static final Integer RET_CLICK = 3;
    public static final Integer RET_CLOSE = 4;
}
