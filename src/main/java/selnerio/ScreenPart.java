/*
 * Holds a piece of screen text as an array of frames, where later frames extend earlier ones.
 * split rebuilds the frames as a character-by-character reveal of the first frame, changing this
 * object and returning it. combine and stacked place two parts side by side or one above the
 * other; both read only frame 0 of each part and return a new single-frame part.
 */
package selnerio;

public class ScreenPart
{
    private String[] frames;
    
    public ScreenPart(String[] aFrames) { frames = aFrames; }
    
    public int getNumFrames() { return frames.length; }
    
    // indices past the end return the last frame
    public String getFrame(int i)
    {
        // Clamping lets a caller run a frame counter past the end and keep showing the final
        // frame.
        if (i >= frames.length)
            i = frames.length - 1;
        return frames[i];
    }
    
    // turns the first frame into frames that reveal it one character at a time
    public ScreenPart split()
    {
        String frame = getFrame(0);
        
        java.util.ArrayList<String> sp = new java.util.ArrayList<>();
            // A null or empty first frame leaves frames unchanged.
            if (frame != null && frame.length() > 0)
            {
                sp.add("" + frame.charAt(0));
                for (int i = 1; i < frame.length(); i++)
                {
                    String curr = "";
                    char ch = frame.charAt(i);
                    // Each frame is the previous one plus the next character, so the last frame
                    // equals the whole text.
                    curr += sp.get(sp.size() - 1) + ch;
                    
                    // keep spaces together with the following character
                    while (ch == ' ' && i < frame.length() - 1)
                    {
                        // Example: "ab c" gives "a", "ab", "ab c", with the space and the c
                        // appearing in one step. The bound stops before the last index, so a
                        // trailing space ends a frame of its own.
                        i++;
                        ch = frame.charAt(i);
                        curr += ch;
                    }
                    
                    sp.add(curr);
                }
                
                // set new frames
                frames = sp.toArray(new String[0]);
            }
        
        
        return this;
    }
    
    // combine side by side
    public ScreenPart combine(ScreenPart other)
    {
        return combine(other, 3);
    }
    
    public ScreenPart combine(ScreenPart other, int spcs)
    {
        // Example with spcs 3: "a\nb" beside "x" gives "a   x\nb\n". Leftover lines of the longer
        // side are added with no padding, starting at column 0, and every line ends with a
        // newline.
        String[] lines = frames[0].split("\n");
        String[] othLines = other.frames[0].split("\n"); // note: assumes screenpart only has 1 frame
        
        String combined = "";
        int i;
        for (i = 0; i < Math.min(lines.length, othLines.length); i++)
            combined += lines[i] + Utils.strRepeat(" ", spcs) + othLines[i] + "\n";
        
        for (; i < lines.length;       i++) combined += lines[i] + "\n";
        for (; i < othLines.length;    i++) combined += othLines[i] + "\n";
        
        return new ScreenPart(new String[]{ combined });
    }
    
    // combine one above the other
    public ScreenPart stacked(ScreenPart other)
    {
        return stacked(other, 1);
    }
    
    public ScreenPart stacked(ScreenPart other, int spcsBw)
    {
        // spcsBw newlines go between the two texts; with 0 or less the texts are joined directly.
        String spaces = "";
        for (int i = 0; i < spcsBw; i++)
            spaces += "\n";
        
        return new ScreenPart(new String[]{ getFrame(0) + spaces + other.getFrame(0) });
    }
    
}
