/*
 * Holds a name, a description, a keyword list and an IDsFunction callback as public fields set by
 * the constructor.
 */
package selnerio;

class DsOption
{
    public String name;
    public String desc;
    public String[] keywords;
    public IDsFunction func;
    
    public DsOption(String aName, String aDesc, IDsFunction aFunc, String[] aKeywords)
    {
        name = aName;
        desc = aDesc;
        func = aFunc;
        keywords = aKeywords;
    }
}
