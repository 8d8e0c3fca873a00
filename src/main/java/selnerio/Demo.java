/*
 * Runs a console menu that lets a user pick a data structure or algorithm by keyword and then work
 * on it one command at a time through the Vis text screen. The constructor builds DsOption
 * entries, each holding a name, a description, an action and keywords, and keeps the subset chosen
 * by the static demoType. showMainMenu draws that subset and runs the action whose keyword matches
 * the typed method name. Each interactive method draws its structure into the INDEX_DS slot and
 * its command list into INDEX_MENU, parses one command with the inherited menu helpers, applies it
 * and repeats. When Vis.runOnAuto is set, list, dictionary, bst, stack and queue instead loop
 * forever on random operations.
 */
package selnerio;

import selnerio.ds.Array;
import selnerio.ds.Avl;
import selnerio.ds.Bst;
import selnerio.ds.Dictionary;
import selnerio.ds.DoublyLinkedList;
import selnerio.ds.Graph;
import selnerio.ds.HashTableChaining;
import selnerio.ds.LinkedList;
import selnerio.ds.List;
import selnerio.ds.MaxHeap;
import selnerio.ds.MinHeap;
import selnerio.ds.Queue;
import selnerio.ds.Rbt;
import selnerio.ds.SplayTree;
import selnerio.ds.Stack;
import selnerio.ds.TwoThreeTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * The command parsing state that every menu loop here reads after each redraw is inherited: arg1
 * to arg3, menuSyntaxCheck, menuGetMeth, toInt, toChar and setInvalidCommandErrMsg.
 */
public class Demo extends DemoBase
{
	/**
	 * These are row slots passed to Vis.set: the structure drawing goes in row 0, the outcome or
	 * error message in row 1 and the command list in row 2. showMainMenu uses the same rows
	 * differently, with its title in rows 0 and 1 and options from row 2 on.
	 */
	public static final int INDEX_DS     = 0; // data structure
	public static final int INDEX_RESULT = 1;
	public static final int INDEX_MENU   = 2;

	/**
	 * The constructor's switch reads this static field, so it must be assigned before any Demo is
	 * created; a null value makes that switch throw NullPointerException.
	 */
	public static DemoType demoType;
	/**
	 * Options are kept in display order. That order also decides which option wins when two share
	 * a keyword, because showMainMenu takes the first match.
	 */
	private ArrayList<DsOption> dsOptions;
	/**
	 * Holds the latest drawing of the active structure; it is rebuilt at the top of each loop pass
	 * and pushed to INDEX_DS by display().
	 */
	private ScreenPart spDs;
	/**
	 * Holds the command list, built once by makeMenu when a structure is entered; display() sets
	 * it again on every redraw.
	 */
	private ScreenPart spMenu;
	private String menu;
	private String os = System.getProperty("os.name").toLowerCase();
	/**
	 * One generator is shared by all auto-run loops and by getRandChar.
	 */
	private static Random random = new Random();


	///////////////////////////////////////////////////////////////////////////////////////
	// constructor
	///////////////////////////////////////////////////////////////////////////////////////
	public Demo()
	{
		// create dsoptions for everything

		// Linear
		DsOption linear = new DsOption("Linear", "", () -> noop(), new String[] { "" });
		// Each DsOption pairs a shown name and description with the action to run and the keywords
		// that select it. Entries with an empty description act as section headings in
		// showMainMenu and carry a single empty keyword and a noop action. Keywords are lower case
		// without spaces, like the method names the switches in this class compare against.
		DsOption array = new DsOption("Array", "Fixed size data structure with limited capabilities and contiguous " +
			"memory allocation", () -> array(), new String[] { "array" });
		DsOption linkedList = new DsOption("LinkedList",
			"Singly Linked List. A collection of nodes with data and a next pointer              ",
			() -> linkedlist(), new String[] { "linkedlist", "singlelinkedlist", "singlylinkedlist", "ll" });
		DsOption dblLinkedList = new DsOption("DblLinkedList","Doubly Linked List. A collection of nodes with data and " +
			"a next and previous pointer ", () -> doublyLinkedList(), new String[] { "doublelinkedlist", "doublylinkedlist", "dll", "dbllinkedlist" });
		DsOption list = new DsOption("List",
			"Dynamic size data structure used for general collections of things                  ",
			() -> list(), new String[] { "list", "l" });
		DsOption dictionary = new DsOption("Dictionary",
			"Dictionary                                                                          ",
			() -> dictionary(), new String[] { "dictionary", "dict", "hashtable" });
		DsOption dictchain = new DsOption("DictChaining",
			"Dictionary using chaining for collision resolution                                  ",
			() -> hashTableChaining(), new String[] { "dictionarychaining", "dictionarychain",
			"dictchaining", "dictchain", "chaining", "chain", "dictionarylinkedlist", "dictlinkedlist", "dictlist" });
		// This entry shares the keywords dictionary, dict and hashtable with the plain Dictionary
		// entry and runs the same dictionary() method, so the result is the same whichever entry
		// matches first.
		DsOption dictOpenAddress = new DsOption("DictOpenAddress",
			"Dictionary using open addressing for collision resolution                           ",
			() -> dictionary(), new String[] { "dictionaryopenaddress", "dictionaryopenaddressing",
			"dictionaryaddressing", "dictionaryopen", "dictopenaddress", "dictopenaddressing", "dictaddressing",
			"dictopen", "dictionary", "dict", "openaddressing", "hashtable" });

		// Trees
		DsOption trees = new DsOption("Trees", "", () -> noop(), new String[] { "" });
		DsOption bst = new DsOption("BST", "Binary Search Tree. Data structure useful for sorting items and is " +
			"generally faster than a list", () -> bst(), new String[] { "bst" });
		DsOption avl = new DsOption("AVL",
			"AVL Tree. A BST with self balancing qualities. Oldest self balancing tree                      ",
			() -> avl(), new String[] { "avl" });
		DsOption rbt = new DsOption("RBT",
			"Red black tree.                                                                                ",
			() -> rbt(), new String[] { "rbt" });
		DsOption splay = new DsOption("Splay",
			"Splay Tree. Same as BST but recently search for nodes move to the root                         ",
			() -> splay(), new String[] { "splay" });
		DsOption tree23 = new DsOption("2-3 Tree",
			"Two Three Tree                                                                                 ",
			() -> two3tree(), new String[] { "23tree", "twothreetree", "two3tree", "2threetree", "2-3tree" });
		DsOption minheap = new DsOption("MinHeap",
			"Minimum heap. Binary Tree data structure useful for always finding the minimum value           ",
			() -> minheap(), new String[] { "minheap", "minimumheap" });
		DsOption maxheap = new DsOption("MaxHeap",
			"Maximum heap. Binary Tree data structure useful for always finding the maximum value           ",
			() -> maxheap(), new String[] { "heap", "maxheap", "maximumheap" });
		// other
		DsOption other = new DsOption("Other", "", () -> noop(), new String[] { "" });
		DsOption stack = new DsOption("Stack", "Collection of items arranged in a First In, Last Out structure ",
			() -> stack(), new String[] { "stack", "s" });
		DsOption queue = new DsOption("Queue", "Collection of items arranged in a First In, First Out structure",
			() -> queue(), new String[] { "queue", "q" });
		DsOption graph = new DsOption("Graph", "A graph                                                        ",
			() -> graph(), new String[] { "graph", "g"} );
		// algorithms
		DsOption algs = new DsOption("Algorithms", "", () -> noop(), new String[] { "" });
		// Each time it is chosen, control passes to a fresh DemoSorting menu, so no sorting state
		// carries over between visits.
		DsOption sorting = new DsOption("Sorting", "Collection of sorting algorithms", () -> new DemoSorting().showMainMenu(),
			new String[] { "sort", "sorting", "sortingalgs", "sorting_algs", "sortingalgorithms", "sorting_algorithms" });
		DsOption infixPostfix = new DsOption("InfixPostfix", "Infix to postfix                ", () -> infixPostfix(), new String[] { "" });

		// app dev
		DsOption app = new DsOption("Application", "", () -> noop(), new String[] { "" });
		DsOption reverseWord = new DsOption("ReverseWord", "Reverses a word with a stack", () -> reverseWord(),
			new String[] { "reverseword", "reverse" });


		// misc
		DsOption back = new DsOption("Back", "Comes back to this menu. Type this from within a data structure if you" +
			" want to come back to the menu", () -> back(), new String[] { "" });
		// Ends the JVM with status 0 directly from the keyword search loop.
		DsOption quit = new DsOption("Quit",
			"Exit the program                                                                                    ",
			() -> System.exit(0), new String[] { "quit", "exit", "goaway", "getmeoutofhere",
			"leave", "close", "bye", "logout" });


		// The list is built per demo type. An entry not added here cannot be reached by keyword,
		// because showMainMenu searches only this list, and each heading sits directly before the
		// group it introduces. If demoType matched none of the three cases, the list would stay
		// empty and only the title and prompt would show.
		dsOptions = new ArrayList<>();

		// based on the demo type, put in certain data structures into the dsOptions
		switch (demoType)
		{
			case C13X:
				dsOptions.addAll(Arrays.asList(linear, array, linkedList, list,
					dictionary, trees, bst, other, stack, queue, algs,  sorting, app, reverseWord, back, quit));
				break;
			case C220:
				dsOptions.addAll(Arrays.asList(linear, array, linkedList, dblLinkedList,
					list, dictchain, dictOpenAddress, trees, bst, tree23, minheap, maxheap, other,
					stack, queue, graph, algs, sorting, infixPostfix, app, reverseWord, back, quit));
				break;
			case C325:
				dsOptions.addAll(Arrays.asList(linear, linkedList, dblLinkedList, dictchain, dictOpenAddress, trees,
					bst, avl, splay, rbt, tree23, other, graph, algs, sorting, app, back, quit));
				break;
		}
	}


	///////////////////////////////////////////////////////////////////////////////////////
	// methods
	///////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void showMainMenu()
	{
		// Draws every option under a two-line title, then loops reading one command. A line that
		// fails the syntax check gets an error in the prompt row and is read again. Otherwise the
		// screen is cleared and the first option that owns a keyword equal to the parsed method
		// name is invoked.
		VisColorProfile colorProf = new VisColorProfile(VisColorProfile.PROFILE_VIBRANT);
		Vis.clear();
		Vis.setColorProfile(colorProf);

		Vis.set(0, Vis.label("Choose an option (type the name in white without any spaces):"));
		Vis.set(1, Vis.label("-------------------------------------------------------------"));


		// Options start at row 2, below the two title rows, so option j sits in row j + 2 and the
		// prompt lands in row dsOptions.size() + 2.
		for (int j = 0; j < dsOptions.size(); j++)
		{
			String desc = dsOptions.get(j).desc;
			// A blank description marks a heading. Its name is shown with a colon, after one
			// newline, plus a second newline for every heading except the first, so groups are
			// separated by an empty line.
			if (desc.trim().equals(""))
			{
				String name = dsOptions.get(j).name + ":";
				String nl = "\n";
				if (j != 0) nl += "\n";
				Vis.set(j + 2, Vis.label(nl + name));
			}
			else
			{
				// The name is right-aligned in 17 characters and followed by two spaces, so the
				// description always starts at index 19. For BST the string is 14 spaces, then
				// BST, then two spaces, then the text. The offsets 0 and 19 mark where the name
				// field and the description begin in that string.
				Vis.set(j + 2, Vis.label(String.format("%1$17s", dsOptions.get(j).name) + "  " + desc, new int[] { 0, 19 }));
			}
		}
		while (true)
		{
			Vis.set(dsOptions.size() + 2, Vis.menu("?"));
			Vis.display();
			if (menuSyntaxCheck() == false)
			{
				// The prompt row is passed so the message appears where the command was typed.
				setInvalidCommandErrMsg(dsOptions.size()+2);
				continue;
			}
			Vis.clear();
			// Blanks the result row so text from an earlier action does not linger on the cleared
			// screen.
			Vis.set(INDEX_RESULT, Vis.label(""));

			String menuMeth = menuGetMeth();
			boolean validCmd = false;
			// Options are scanned in list order and the search stops at the first keyword equal to
			// the method name. A keyword listed under two options therefore only ever reaches the
			// earlier one.
			for (DsOption dso : dsOptions)
			{
				for (String s : dso.keywords)
				{
					if (menuMeth.equals(s))
					{
						dso.func.invoke();
						validCmd = true;
						break;
					}
				}

				if (validCmd) break;
			}

			// When no option matched, the error is shown and showMainMenu is entered again, which
			// clears the screen and redraws the full option list before prompting.
			if (validCmd == false)
			{
				Vis.set(INDEX_MENU, Vis.menu(""));
				Vis.set(INDEX_RESULT, Vis.error("Invalid data structure"));
				Vis.display();
				showMainMenu();
			}
		}
	}

	/**
	 * Returns a random character from the string passed in
	 */
	private static char getRandChar(String str)
	{
		// random.nextInt throws IllegalArgumentException for an empty string; the callers here
		// pass only non-empty literals.
		return str.charAt(random.nextInt(str.length()));
	}

	private static String getLettersUpper()
	{
		return "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	}

	private static String getLettersLower()
	{
		return "abcdefghijklmnopqrstuvwxyz";
	}

	private static String getNumbers()
	{
		// Supplies the digits used as auto-run operands for the list and the BST.
		return "0123456789";
	}

	private static String getSpecChars()
	{
		// Starts with a space, so auto-run list values can include blanks.
		return " ~!@#$%^&*()";
	}

	//////////////////////////////////
	// helper methods
	//////////////////////////////////
	/** constructs the menu with the commands given */
	private void makeMenu(String cmds)
	{
		// The value is only stored in spMenu, not shown, so it appears at the next display(). The
		// leading newline puts an empty line before the command list.
		menu = "\n";
		menu += cmds;
		spMenu = Vis.menu(menu);
	}

	/**
	 * Both slots are set on every call because the loops clear INDEX_MENU right after drawing, and
	 * the structure drawing changes after each command.
	 */
	private void display()
	{
		Vis.set(INDEX_DS, spDs);
		Vis.set(INDEX_MENU, spMenu);
		Vis.display();
	}



	/////////////////////////////////////////
	// data structures and other menu options
	/////////////////////////////////////////

	/////////////////////////////////////
	// linear
	/////////////////////////////////////

	public void array()
	{
		// Keeps an Array of Character and redraws it before every command. new reallocates it with
		// arg1 slots, while set and get take their position from arg1. The result row is blanked
		// right after drawing, so a message set by the previous command is visible for a single
		// redraw.
		makeMenu("Array operations: New(size), Set(position, value), Get(position), Length");
		Array ac = new Array();
		while (true)
		{
			// The cast matches the Character.class element type that the new command passes to
			// allocate.
			spDs = Vis.array((Character[]) ac.getArray(), "Array");
			display();
			Vis.set(INDEX_RESULT, Vis.label(""));
			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			// An unknown method name matches no case and falls out of the switch, so the loop just
			// redraws; the other menus below behave the same way.
			switch (menuGetMeth())
			{
				case "new":
					ac.allocate(Character.class, toInt(arg1));
					break;
				case "set":
					ac.set(toInt(arg1), toChar(arg2));
					break;
				case "get":
					ac.get(toInt(arg1));
					break;
				case "length":
					ac.length();
					break;
			}
		}
	}

	public void linkedlist()
	{
		makeMenu("Operations: Append(value), Prepend(value), Insert(position, value), getValue(index),\n            Remove(value), RemoveAt(position), Contains(value), Clear(), Size(), Sort()");
		// The list starts empty and exists only inside this loop. Values are stored as the char
		// produced by toChar, and positions come from toInt.
		LinkedList ll = new LinkedList();
		while (true)
		{
			spDs = Vis.linkedList(ll, "Linked List");
			display();

			// Unlike array(), this loop never blanks the result row, so a message stays until
			// something else replaces it.
			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "append":
					ll.append(toChar(arg1));
					break;
				case "prepend":
					ll.prepend(toChar(arg1));
					break;
				case "insert":
					ll.insert(toInt(arg1), toChar(arg2));
					break;
				case "getvalue":
					ll.getValueAt(toInt(arg1));
					break;
				case "remove":
					ll.remove(toChar(arg1));
					break;
				case "removeat":
					ll.deleteAt(toInt(arg1));
					break;
				case "contains":
					ll.contains(toChar(arg1));
					break;
				case "clear":
					ll.clear();
					break;
				case "size":
					ll.size();
					break;
				case "printforwards":
					ll.printForwards();
					break;
				case "sort":
					// Sorting copies the values out by index, sorts the copy in natural Character
					// order, clears the list and appends the values back. Upper case sorts before
					// lower case, so c, A, b becomes A, b, c. Every stored value must be a
					// Character or the cast throws ClassCastException.
					ArrayList<Character> list = new ArrayList<>();
					// ll.size() is read again on each pass but stays fixed, because the list is
					// not changed until the copy is complete.
					for (int i = 0; i < ll.size(); i++)
					{
						list.add((Character)ll.getValueAt(i));
					}
					Collections.sort(list);
					ll.clear();
					for (Character ch : list)
					{
						ll.append(ch);
					}

					Vis.set(INDEX_RESULT, Vis.label("List is now sorted"));

					break;
			}
		}
	}

	public void doublyLinkedList()
	{
		makeMenu("Operations: Append(value), Prepend(value), Insert(position, value), getValue(index), Remove(value),\n            RemoveAt(position), Contains(value), Clear(), Size(), printForwards(), printBackwards() Sort()");
		// Apart from the backwards print, commands map one to one onto the singly linked list menu
		// above.
		DoublyLinkedList dll = new DoublyLinkedList();
		while (true)
		{
			spDs = Vis.doublyLinkedList(dll, "Doubly-Linked List");
			display();

			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "append":
					dll.append(toChar(arg1));
					break;
				case "prepend":
					dll.prepend(toChar(arg1));
					break;
				case "insert":
					dll.insert(toInt(arg1), toChar(arg2));
					break;
				case "getvalue":
					dll.getValueAt(toInt(arg1));
					break;
				case "remove":
					dll.remove(toChar(arg1));
					break;
				case "removeat":
					dll.deleteAt(toInt(arg1));
					break;
				case "contains":
					dll.contains(toChar(arg1));
					break;
				case "clear":
					dll.clear();
					break;
				case "size":
					dll.size();
					break;
				case "printforwards":
					dll.printForwards();
					break;
				case "printbackwards":
					dll.printBackwards();
					break;
				case "sort":
					// This uses the same copy, sort and rebuild as the singly linked list, so
					// nodes are recreated by append rather than relinked in place.
					ArrayList<Character> list = new ArrayList<>();
					for (int i = 0; i < dll.size(); i++)
					{
						list.add((Character)dll.getValueAt(i));
					}
					Collections.sort(list);
					dll.clear();
					for (Character ch : list)
					{
						dll.append(ch);
					}

					Vis.set(INDEX_RESULT, Vis.label("List is now sorted"));

					break;
			}
		}
	}

	public void list()
	{
		// The auto-mode loop never exits, so the interactive menu below runs only when runOnAuto
		// is false.
		if (Vis.runOnAuto)
		{
			List l = new List();
			while (true)
			{
				// add new elements
				// start with letters, but then turn into special characters
				if (l.size() <= 1)
				{
					// The list is refilled with these ten characters whenever one item or none
					// remains, so it always holds at least ten items when drawn after a refill,
					// and never fewer than two.
					char[] word = { 'C', 'H', 'A', 'L', 'L', 'E', 'N', 'G', 'E', '!' };
					for (char ch : word)
					{
						l.append(ch);
					}
				}
				spDs = Vis.list(l, "List");
				display();
				int rnum = random.nextInt(9);
				char op1 = getRandChar(getNumbers() + getSpecChars());
				// nextInt needs a positive bound, so this relies on the refill above keeping the
				// size at 2 or more. op2 then falls between 0 and size - 2, for example 0 to 8 for
				// ten items.
				int op2 = random.nextInt(l.size() - 1);
				// There are nine equally likely outcomes: append, size, insert and deleteAt get
				// two each, and clear gets one. Digits and special characters added here stand out
				// from the letters of the refill word.
				switch (rnum)
				{
					case 0:
					case 1: // append
						l.append(op1);
						break;
					case 2: // clear
						l.clear();
						break;
					case 3:
					case 4:
						l.size();
						break;
					case 5:
					case 6: // insert at position
						l.insert(op2, op1);
						break;
					case 7:
					case 8:
						l.deleteAt(op2);
						break;
				}
			}
		}

		makeMenu("List operations: Add(value), Clear(), Contains(value), Count, IndexOf(value),\n                 Insert(position, value), Remove(value), RemoveAt(position), Sort()");
		List list = new List();
		while (true)
		{
			spDs = Vis.list(list, "List");
			display();

			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "add":
					// Add maps to append, so new values always go at the end.
					list.append(toChar(arg1));
					break;
				case "clear":
					list.clear();
					break;
				case "contains":
					list.contains(toChar(arg1));
					break;
				case "count":
					list.size();
					break;
				case "indexof":
					list.positionOf(toChar(arg1));
					break;
				case "insert":
					list.insert(toInt(arg1), toChar(arg2));
					break;
				case "remove":
					list.remove(toChar(arg1));
					break;
				case "removeat":
					list.deleteAt(toInt(arg1));
					break;
				case "sort":
					// The same copy, sort and rebuild is used as in the linked lists, here through
					// List's getValueAt, clear and append.
					ArrayList<Character> alist = new ArrayList<>();
					for (int i = 0; i < list.size(); i++)
					{
						alist.add((Character)list.getValueAt(i));
					}
					Collections.sort(alist);
					list.clear();
					for (Character ch : alist)
					{
						list.append(ch);
					}

					Vis.set(INDEX_RESULT, Vis.label("List is now sorted"));

					break;
			}
		}
	}

	public void dictionary()
	{
		if (Vis.runOnAuto)
		{
			Dictionary dict = new Dictionary();
			// The auto run keeps linear probing and a table size of 7 for its whole life.
			dict.linearCollision();
			dict.resize(7);
			
			// run dictionary operations forever
			while (true)
			{
				// loadFactor is called on every pass before drawing, and also as one of the random
				// outcomes below.
				dict.loadFactor();
				spDs = Vis.dict(dict, "Dictionary");
				display();
				// Keys and values are paired by index, so a given key is always inserted with the
				// same value; index 8, for example, inserts CSC with 220.
				String[] key = {"go", "chal", "data", "cool", "use_the", "team", "Im", "hello", "CSC", "nesting"};
				String[] val = {"fast", "lenge", "struct", "music", "force", "work", "tired", "world", "220", "time"};
				int index = random.nextInt(key.length);
				String k = key[index];
				String v = val[index];
				
				// There are fifteen outcomes: insert five, delete three, and search, keys, values
				// and loadFactor one each. Case 12 clears one time in four and deletes otherwise,
				// and 13 and 14 change nothing but still redraw. A clear therefore happens on a
				// given pass with probability 1/60.
				int rnum = random.nextInt(15);
				switch (rnum)
				{
					case 0: // insert
					case 1:
					case 2:
					case 3:
					case 4:
						dict.insert(k, v);
						break;
					case 5: // delete
					case 6:
					case 7:
						dict.delete(k);
						break;
					case 8:
						dict.search(k);
						break;
					case 9:
						dict.getKeys();
						break;
					case 10:
						dict.getValues();
						break;
					case 11:
						dict.loadFactor();
						break;
					case 12:
						// lower priority
						if (random.nextInt(4) == 0)
						{
							dict.clear();
						}
						else
						{
							dict.delete(k);
						}
						break;
				}
			}
		}
		
		makeMenu("Dictionary operations: insert(key,value), search(key), delete(key),\n                       keys(), values(), clear(),\n                       loadFactor(), resize(size),\n                       containsKey(key), containsValue(value),\n                       setToLinProbing(), setToQuadProbing()");
		Dictionary dictionary = new Dictionary();
		while (true)
		{
			spDs = Vis.dict(dictionary, "Dictionary");
			display();

			// Clears the menu slot once it has been drawn; display() puts spMenu back on the next
			// pass.
			Vis.set(INDEX_MENU, null);

			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "insert":
					// Keys and values go in as the raw argument strings, unlike the list and tree
					// menus, which convert to char or int.
					dictionary.insert(arg1, arg2);
					break;
				case "lp": // shortcut
				case "settolinprobing":
					dictionary.linearCollision();
					break;
				case "qp": // shortcut
				case "settoquadprobing":
					dictionary.quadraticCollision();
					break;
				case "clear":
					dictionary.clear();
					break;
				case "resize":
					// resize is the only dictionary command whose argument is converted to an int.
					dictionary.resize(toInt(arg1));
					break;
				case "loadfactor":
					dictionary.loadFactor();
					break;
				case "keys":
					dictionary.getKeys();
					break;
				case "values":
					dictionary.getValues();
					break;
				case "search":
					dictionary.search(arg1);
					break;
				case "containskey":
					dictionary.containsKey(arg1);
					break;
				case "containsvalue":
					dictionary.containsValue(arg1);
					break;
				case "delete":
					dictionary.delete(arg1);
					break;
			}
		}
	}

	public void hashTableChaining()
	{
		makeMenu("Hash Table operations: insert(key,value), clear(), resize(size), loadFactor(), remove(key), \n                       Keys(), Values(),ContainsKey(key), ContainsValue(value), GetValue(key) ");
		// Like the open addressing menu, keys and values are passed as raw strings, and only
		// resize converts its argument.
		HashTableChaining hshT = new HashTableChaining();
		while (true)
		{
			spDs = Vis.hashChain(hshT, "Hash Table Chaining");
			display();

			Vis.set(INDEX_MENU, null);

			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "insert":
					hshT.insert(arg1, arg2);
					break;
				case "clear":
					hshT.clear();
					break;
				case "resize":
					hshT.resize(toInt(arg1));
					break;
				case "loadfactor":
					hshT.loadFactor();
					break;
				case "remove":
					hshT.remove(arg1);
					break;
				case "keys":
					hshT.getKeys();
					break;
				case "values":
					hshT.getValues();
					break;
				case "containskey":
					hshT.containsKey(arg1);
					break;
				case "containsvalue":
					hshT.containsValue(arg1);
					break;
				case "getvalue":
					hshT.getValue(arg1);
					break;
			}
		}
	}

	public void bst()
	{
		Bst bst = new Bst();
		
		// The tree is created before the mode check, but the auto loop never ends, so this
		// instance never reaches the interactive part.
		if (Vis.runOnAuto)
		{
			while(true)
			{
				// don't allow empty bst
				if (bst.isEmpty())
				{
					bst.insert(5);
				}
				
				spDs = Vis.bst(bst);
				display();
				int rnum = random.nextInt(9);
				// Each operand is a single digit character turned into a one-character string for
				// toInt. Inserts and deletes therefore draw on the same ten keys, which lets
				// deletes often hit nodes that exist.
				char op1 = getRandChar(getNumbers());
				// Out of nine outcomes, insert gets two, delete three, toArray two and inorder
				// two.
				switch (rnum)
				{
					case 0:
					case 1: // insert
						bst.insert(toInt("" + op1));
						break;
					case 2:
					case 3:
					case 4: // delete
						bst.delete(toInt("" + op1));
						break;
					case 5:
					case 6: // toArray
						bst.toArray();
						break;
					case 7:
					case 8: // inorder
						bst.inorder();
						break;
				}
			}
		}
		
		makeMenu("Binary Search Tree operations: Insert(value), Search(value), Delete(value)\n               Min(), Max(), Inorder(), Preorder(), Postorder(), ToArray()");

		while (true)
		{
			spDs = Vis.bst(bst);
			display();

			Vis.set(INDEX_MENU, null);
			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "insert":
					bst.insert(toInt(arg1));
					break;
				case "search":
					bst.search(toInt(arg1));
					break;
				case "delete":
					bst.delete(toInt(arg1));
					break;
				case "min":
					bst.min();
					break;
				case "max":
					bst.max();
					break;
				case "inorder":
					bst.inorder();
					break;
				case "preorder":
					bst.preorder();
					break;
				case "postorder":
					bst.postorder();
					break;
				case "toarray":
					bst.toArray();
					break;
			}
		}
	}


	public void avl()
	{
		makeMenu("AVL Tree operations: Insert(value), Search(value), Delete(value), Min(), Max()");
		// Keys come from toInt(arg1); the AVL menu offers no traversal commands.
		Avl avl = new Avl();
		while (true)
		{
			spDs = Vis.avl(avl);
			display();

			Vis.set(INDEX_MENU, null);
			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "insert":
					avl.insert(toInt(arg1));
					break;
				case "search":
					avl.search(toInt(arg1));
					break;
				case "delete":
					avl.delete(toInt(arg1));
					break;
				case "min":
					avl.min();
					break;
				case "max":
					avl.max();
					break;
			}
		}
	}

	public void rbt()
	{
		makeMenu("Red Black Tree operations: Insert(value), Search(value), Min(), Max(), Size()");
		Rbt rbt = new Rbt();
		while (true)
		{
			spDs = Vis.rbt(rbt, -1, true);
			display();

			Vis.set(INDEX_MENU, null);
			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "insert":
					rbt.insert(toInt(arg1));
					break;
				case "search":
					rbt.search(toInt(arg1));
					break;
				case "min":
					rbt.min();
					break;
				case "max":
					rbt.max();
					break;
				case "size":
					rbt.size();
					break;
			}
		}
	}

	public void splay()
	{
		makeMenu("Splay Tree operations: Insert(value), Search(value), Delete(value), Min(), Max(), Inorder(), Quit()");
		SplayTree st = new SplayTree();
		while (true)
		{
			// The splay tree is drawn with the same Vis.bst renderer as the plain BST.
			spDs = Vis.bst(st);
			display();

			Vis.set(INDEX_MENU, null);
			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "insert":
					st.insert(toInt(arg1));
					break;
				case "search":
					st.search(toInt(arg1));
					break;
				case "delete":
					st.delete(toInt(arg1));
					break;
				case "min":
					st.min();
					break;
				case "max":
					st.max();
					break;
				case "inorder":
					st.inorder();
					break;
			}
		}
	}

	public void two3tree()
	{
		makeMenu("2-3 Tree operations: Insert(value), Search(value)");
		TwoThreeTree tree = new TwoThreeTree();
		while (true)
		{
			spDs = Vis.twoThreeTree(tree, null);
			display();

			Vis.set(INDEX_MENU, null);
			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "insert":
					tree.insert(toInt(arg1));
					break;
				case "search":
					tree.search(toInt(arg1));
					break;
			}
		}
	}

	public void minheap()
	{
		makeMenu("Min Heap operations: Insert(value), FindMin(), ExtractMin(), IsEmpty()");
		// Values are ints from toInt; findMin and isEmpty do not change the heap, while extractMin
		// removes the smallest value.
		MinHeap minHeap = new MinHeap();
		while (true)
		{
			spDs = Vis.heap(minHeap);
			display();

			Vis.set(INDEX_MENU, null);
			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "insert":
					minHeap.insert(toInt(arg1));
					break;
				case "findmin":
					minHeap.findMin();
					break;
				case "extractmin":
					minHeap.extractMin();
					break;
				case "isempty":
					minHeap.isEmpty();
					break;
			}
		}
	}

	public void maxheap()
	{
		makeMenu("Max Heap operations: Insert(value), FindMax(), ExtractMax(), IsEmpty()");
		MaxHeap maxHeap = new MaxHeap();
		while (true)
		{
			spDs = Vis.heap(maxHeap);
			display();

			Vis.set(INDEX_MENU, null);
			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "insert":
					maxHeap.insert(toInt(arg1));
					break;
				case "findmax":
					maxHeap.findMax();
					break;
				case "extractmax":
					maxHeap.extractMax();
					break;
				case "isempty":
					maxHeap.isEmpty();
					break;
			}
		}
	}

	public void stack()
	{
		// Stays true while auto mode is refilling the stack one letter per pass.
		boolean sequence = false;
		if (Vis.runOnAuto)
		{
			Stack stack = new Stack();
			while (true)
			{
				stack.count();
				spDs = Vis.stack(stack, " Stack");
				display();
				// Caps the auto stack at 20 items. After a clear the count is 0, which starts the
				// word sequence on the next pass.
				if (stack.count() > 20)
				{
					stack.clear();
					continue;
				}

				// An empty stack starts the sequence; this pass only redraws.
				if (!sequence && stack.count() == 0)
				{
					sequence = true;
					continue;
				}
				else if (sequence)
				{
					// push the word one letter per step, then return to random operations
					switch (stack.count())
					{
						// The push depends only on the current count, so each pass adds the next
						// letter. Since E goes in first and C last, popping gives the word
						// CHALLENGE. At count 9 the flag drops without a push, and random
						// operations resume on the next pass.
						case 0: stack.push('E'); break;
						case 1: stack.push('G'); break;
						case 2: stack.push('N'); break;
						case 3: stack.push('E'); break;
						case 4: stack.push('L'); break;
						case 5: stack.push('L'); break;
						case 6: stack.push('A'); break;
						case 7: stack.push('H'); break;
						case 8: stack.push('C'); break;
						case 9: sequence = false; break;
					}

					continue;
				}

				// Random operations are reached only with the sequence off and a count from 1 to
				// 20, so pop and peek never meet an empty stack here. Out of eleven outcomes, push
				// gets five, pop three and peek three.
				int rnum = random.nextInt(11);
				// Gives character codes 32 to 127, from the space up to the end of the ASCII
				// range.
				char op1 = (char)(32 + random.nextInt(96));
				switch (rnum)
				{
					case 0:
					case 1:
					case 2:
					case 3:
					case 4: stack.push(op1); break;
					case 5:
					case 6:
					case 7: stack.pop(); break;
					case 8:
					case 9:
					case 10: stack.peek(); break;
				}
			}
		}

		makeMenu("Stack operations: Push(value), Pop(), Peek(), Clear(),\n                  Contains(value), Count");
		Stack stack = new Stack();
		while (true)
		{
			spDs = Vis.stack(stack, " Stack");
			display();

			Vis.set(INDEX_MENU, null);

			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "push":
					stack.push(toChar(arg1));
					break;
				case "pop":
					stack.pop();
					break;
				case "peek":
					stack.peek();
					break;
				case "clear":
					stack.clear();
					break;
				case "contains":
					stack.contains(toChar(arg1));
					break;
				case "count":
					stack.count();
					break;
			}
		}
	}

	public void queue()
	{
		if (Vis.runOnAuto)
		{
			Queue queue = new Queue();
			while (true)
			{
				// The queue is cleared once it holds more than 30 items, so at most 30 are drawn.
				// An empty queue is refilled with the 13 characters of the literal before drawing,
				// so it is never drawn empty.
				if (queue.count() > 30)
					queue.clear();
				if (queue.count() == 0)
				{
					String tmp = "--challenge--";
					for (char ch : tmp.toCharArray())
					{
						queue.enqueue(ch);
					}
				}
				spDs = Vis.queue(queue, "Queue");
				display();
				// There are sixteen outcomes: enqueue six, dequeue five and peek four, while case
				// 15 clears one time in four and enqueues otherwise. Because the refill runs
				// first, dequeue and peek always act on a non-empty queue.
				int rnum = random.nextInt(16);
				char op1 = (char)(32 + random.nextInt(96));
				switch (rnum)
				{
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5: queue.enqueue(op1); break;
					case 6:
					case 7:
					case 8:
					case 9:
					case 10: queue.dequeue(); break;
					case 11:
					case 12:
					case 13:
					case 14: queue.peek(); break;
					case 15: // low priority
						if (random.nextInt(4) == 0)
							queue.clear();
						else
							queue.enqueue(op1);
					break;
				}
			}
		}

		makeMenu("Queue operations: Enqueue(value), Dequeue(), Peek(), Clear(),\n                  Contains(value), Count");
		Queue queue = new Queue();
		while (true)
		{
			spDs = Vis.queue(queue, "Queue", 3);
			display();

			Vis.set(INDEX_MENU, null);

			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			switch (menuGetMeth())
			{
				case "enqueue":
					queue.enqueue(toChar(arg1));
					break;
				case "dequeue":
					queue.dequeue();
					break;
				case "peek":
					queue.peek();
					break;
				case "clear":
					queue.clear();
					break;
				case "contains":
					queue.contains(toChar(arg1));
					break;
				case "count":
					queue.count();
					break;
			}
		}
	}

	public void graph()
	{
		makeMenu("Graph operations: CreateVertex(name), CreateEdge(v1,v2), CreateEdge(v1,v2,w), CreateAllVertices(), CreateAllEdges(),\n                  RemoveVertex(name), RemoveEdge(v1,v2), ToggleShowWeights(), RemoveAllVertices(), RemoveAllEdges(),\n                  Dfs(vert), Bfs(vert), Prims(vert), Kruskals(), Dijkstras(vert), LoadLastGraph()");
		Graph graph = new Graph();
		// A saved graph is loaded on entry, and loaded again by the loadlastgraph command.
		graph.loadFromFile();

		while (true)
		{
			spDs = Vis.graph(graph);
			display();

			Vis.set(INDEX_MENU, null);

			if (menuSyntaxCheck() == false)
			{
				setInvalidCommandErrMsg(INDEX_RESULT);
				continue;
			}

			// vertex names are upper case; '!' stands for a missing argument
			Character ch1 = toChar(arg1);
			// For example, ce a b becomes createEdge('A', 'B'). Both vertex values are computed
			// for every command, even for those that ignore them.
			Character ch2 = toChar(arg2);
			Character v1;
			if (ch1 == null)
				v1 = '!';
			else
				v1 = (ch1 + "").toUpperCase().charAt(0);

			Character v2;
			if (ch2 == null)
				v2 = '!';
			else
				v2 = (ch2 + "").toUpperCase().charAt(0);

			switch (menuGetMeth())
			{
				case "createvertex":
				case "createvert":
				case "cv":
					graph.createVert(v1);
					break;
				case "createedge":
				case "ce":
					// A third argument makes the edge weighted with toInt(arg3); with fewer, the
					// two-argument createEdge is called.
					if (Vis.menuArgCount() == 3)
						graph.createEdge(v1, v2, toInt(arg3));
					else
						graph.createEdge(v1, v2);
					break;
				case "createallvertices":
				case "cav":
					// Creates a vertex for every name in Graph.vertNames.
					for (char vn : Graph.vertNames)
					{
						graph.createVert(vn);
					}
					break;
				case "createalledges":
				case "cae":
					// Here arg1 is the weight, not a vertex, and it defaults to 0. Every ordered
					// pair of distinct names gets an edge, both A to B and B to A, so n names make
					// n(n - 1) calls, for example 20 for 5 names.
					int weight = 0;
					if (Vis.menuArgCount() > 0)
						weight = toInt(arg1);
					for (char vn1 : Graph.vertNames)
					{
						for (char vn2 : Graph.vertNames)
						{
							if (vn1 == vn2) continue;
							graph.createEdge(vn1, vn2, weight);
						}
					}
					break;
				case "toggleshowweights":
				case "toggleweights":
				case "tsw":
				case "tw":
				case "weights":
					graph.toggleShowWeights();
					break;
				case "removevertex":
				case "removevert":
				case "rv":
					graph.removeVert(v1);
					break;
				case "removeedge":
				case "re":
					graph.removeEdge(v1, v2);
					break;
				case "removeallvertices":
				case "removeallverts":
				case "remallvertices":
				case "remallverts":
				case "rav":
					for (char vn : Graph.vertNames)
					{
						graph.removeVert(vn);
					}
					break;
				case "removealledges":
				case "remalledges":
				case "rae":
					// Visits every ordered pair of distinct names, so each pair is removed in both
					// directions.
					for (char vn1 : Graph.vertNames)
					{
						for (char vn2 : Graph.vertNames)
						{
							if (vn1 == vn2) continue;
							graph.removeEdge(vn1, vn2);
						}
					}
					break;
				case "dfs":
					graph.dfs(v1);
					break;
				case "bfs":
					graph.bfs(v1);
					break;
				case "prims":
				case "p":
					graph.prims(v1);
					break;
				case "kruskals":
				case "k":
					graph.kruskals();
					break;
				case "dijkstras":
				case "d":
					graph.dijkstras(v1);
					break;
				case "loadlastgraph":
				case "load":
				case "llg":
					graph.loadFromFile();
					break;
			}
		}
	}

	public void infixPostfix()
	{

	}

	public void back()
	{

	}

	public void noop()
	{

	}



	// reversing a word
	public void reverseWord()
	{
		// Shows how a stack reverses a word on a single screen: each push of a fixed word is drawn
		// as a frame and combined into one panel in the structure row, and each pop likewise into
		// a panel in the menu row. The method then returns to the main menu loop.
		Vis.setColorProfile(VisColorProfile.PROFILE_DEFAULT);
		Stack stack = new Stack();
		stack.quiet();
		String reverseThis = "WAR";
		ScreenPart sp = null;
		ScreenPart sp2 = null;
		// The first frame starts the panel and each later push adds one more frame to it, with the
		// word length passed to every Vis.stack call.
		for (int i = 0; i < reverseThis.length(); i++)
		{
			char op = reverseThis.charAt(i);
			stack.push(op);
			if (i == 0)
				sp = Vis.stack(stack, "push(" + op + ")", reverseThis.length());
			else
				sp = sp.combine(Vis.stack(stack, "push(" + op + ")", reverseThis.length()));
		}
		Vis.set(INDEX_DS, sp);

		for (int i = 0; i < reverseThis.length(); i++)
		{
			// Pops come back in reverse order: pushing W, A, R gives R, A, W.
			char op = (char)stack.pop();
			if (i == 0)
				sp2 = Vis.stack(stack, "  pop()\n        " + op, reverseThis.length());
			else
				sp2 = sp2.combine(Vis.stack(stack, "  pop()\n           " + op, reverseThis.length()));
		}
		Vis.set(INDEX_MENU, sp2);

		// Draws once and returns, unlike the other options, which loop.
		Vis.display();
	}
}
