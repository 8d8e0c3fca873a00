/*
 * A ScreenPart subclass that only passes its frames to the ScreenPart constructor.
 */
package selnerio;

public class ScreenPartMenu extends ScreenPart
{
    public ScreenPartMenu(String[] aFrames)
    {
        super(aFrames);
    }
}
