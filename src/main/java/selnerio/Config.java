package selnerio;

/**
 * Main copies DEFAULT_DEMO_TYPE and RUN_ON_AUTO into Demo and Vis before the first menu is shown.
 */
public class Config
{
    public static final DemoType DEFAULT_DEMO_TYPE = DemoType.C325;
    public static final boolean RUN_ON_AUTO = false;                // default is false
    public static final boolean SHOW_GRAPH_BONUS = true;            // default is true
    public static final boolean USE_REMOTE_CLICK = false;           // default is false
    public static final String REMOTE_CLICK_URL = "http://localhost:8642/poll";    // the click server in stubs/ on this machine
}
