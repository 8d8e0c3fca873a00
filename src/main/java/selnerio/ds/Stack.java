package selnerio.ds;

import selnerio.Vis;

public class Stack<T> extends Ds
{
    /**
     * The top of the stack is index 0 of list: push prepends, and pop and peek read and delete at
     * index 0.
     */
    private List<T> list;
    public Stack()
    {
        list = new List<>();
        list.quiet();
    }

    /**
     * PUSH A GIVEN VALUE ONTO THE TOP OF THE STACK
     * @param value
     */
    public void push(T value)
    {
        list.prepend(value);
        setResult(value + " was pushed onto the stack");
    } // end push

    /*
     * REMOVE THE VALUE ON TOP OF THE STACK
     */
    public T pop()
    {
        // isEmpty also sets a result message, which the message set afterwards replaces.
        if (isEmpty())
        {
            setResult("Can't remove anything from an empty stack :(");
            // A null return here means empty, so the return value alone cannot tell a pushed null
            // from an empty stack.
            return null;
        } // end if
        T result = list.getValueAt(0);
        list.deleteAt(0);
        setResult("Top value of " + result + " was popped off of the stack");

        return result;
    } // end pop()

    /*
     * This method will return but not remove the value at the top of the stack
     */
    public T peek()
    {
        if (isEmpty())
        {
            setResult("Nothing is at the top because nothing is in the stack");
            return null;
        } // end if

        T result = list.getValueAt(0);
        setResult("Top value of stack is " + result);
        return result;
    } // end peek()

    /*
     * This method will return true or false depending on whether or not the given
     * value is contained within the stack.
     */
    public boolean contains(T value)
    {
        boolean result = list.contains(value);
        setResult("Value " + value + " is " + (result ? "" : "not ") + "contained within the stack");
        return result; // determined by the list
    } // end contains()

    /*
     * This method will return the number of items in the stack and report it.
     */
    public int count()
    {
        int result = list.size();
        // Singular wording is used only for exactly one item.
        if (result == 1)
        {
            setResult("We have 1 item in our stack");
        } // end if
        else
        {
            setResult("We have " + result + " items in our stack");
        } // end else

        return result;
    } // end count()


    /**
     * CLEARS THE STACK BY POPPING EVERY VALUE, SHOWING THE STACK BEFORE EACH POP
     */
    public void clear()
    {
        if (isEmpty())
        {
            setResult("Stack is empty. Nothing to clear");
            return;
        } // end if

        // Each loop test calls isEmpty, which sets "Stack is not empty". The next line replaces
        // that message before the stack is drawn.
        while (!isEmpty())
        {
            setResult("Clearing stack...");
            // The stack is drawn before each pop, so the last frame inside the loop still shows
            // one item. The drawing after the loop shows it empty.
            Vis.set(Ds.INDEX_DS, Vis.stack(this, " Stack"));
            Vis.display();
            pop();
        } // end while

        setResult("Stack has been cleared");
        Vis.set(Ds.INDEX_DS, Vis.stack(this, " Stack"));
        Vis.display();
        setResult();
    } // end clear()

    /**
     * RETURNS TRUE IF THE CURRENT LIST SIZE IS 0 AND FALSE
     * OTHERWISE
     * @return whether the stack is empty
     */
    public boolean isEmpty()
    {
        if (list.size() == 0)
        {
            setResult("Stack is empty");
            return true;
        } // end if
        setResult("Stack is not empty");
        return false;
    } // end isEmpty
}
