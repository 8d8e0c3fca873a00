/*
 * Routes status messages from data structures to the visualiser: every setResult overload ends in
 * the array version, which blanks null or whitespace text and posts a label to slot INDEX_RESULT
 * unless this instance or all instances are quiet.
 */
package selnerio.ds;

import selnerio.Vis;

// AKA Data Structure, is to be extended by all other data structures
public class Ds {
	private static boolean allQuiet = false;
	private boolean isQuiet;
	
	public static final int INDEX_DS = 0;
	public static final int INDEX_RESULT = 1;
	
	public Ds() {
		isQuiet = false;
	}
	public void quiet() {
		this.isQuiet = true;
	}
	public void talk() {
		this.isQuiet = false;
	}
	
	public static void allQuiet() {
		allQuiet = true;
	}
	public static void allTalk() {
		allQuiet = false;
	}
	
	public void setResult() {
		setResult("");
	}
	public void setResult(String msg) {
		setResult(msg, null);
	}
	public void setResult(String msg, int index) {
		// A single index becomes the one-wide range {index, index+1}, so 3 highlights {3, 4}.
		setResult(msg, new int[] { index, index+1 }); 
	}
	public void setResult(String msg, int[] highlight) {
		if(msg == null || msg.trim().isEmpty()) { msg = ""; }
		// Either flag alone suppresses output, so talk() has no effect while allQuiet() is in
		// force.
		if(!this.isQuiet && !allQuiet) { Vis.set(INDEX_RESULT, Vis.label(msg, highlight)); }
	}
}
