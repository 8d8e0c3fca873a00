/*
 * Copies the Config defaults into Demo and Vis, then opens the main menu.
 */
package selnerio;

public class Main
{
    public static void main(String[] args)
    {
        Demo.demoType = Config.DEFAULT_DEMO_TYPE;
        Vis.runOnAuto = Config.RUN_ON_AUTO;
        new Demo().showMainMenu();
    }
}
