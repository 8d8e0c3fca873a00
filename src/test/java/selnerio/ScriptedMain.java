package selnerio;

/**
 * Starts the program as Main does, with the settings Config would give: demo type, auto mode and a
 * remote click url (args: C13X|C220|C325 [auto] [url]). Tests run it in a child JVM.
 */
public class ScriptedMain
{
    public static void main(String[] args)
    {
        // args[0] must spell a DemoType constant exactly; any other name throws.
        Demo.demoType = DemoType.valueOf(args[0]);
        // Only the exact word "auto" turns auto mode on.
        Vis.runOnAuto = args.length > 1 && args[1].equals("auto");
        if (args.length > 2)
        {
            Vis.clickType = ClickType.REMOTE;
            Vis.remoteClickUrl = args[2];
        }
        new Demo().showMainMenu();
    }
}
