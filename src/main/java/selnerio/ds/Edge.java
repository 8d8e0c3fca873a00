package selnerio.ds;

/**
 * Undirected weighted edge between two single-letter vertices. The endpoints are stored in order,
 * so AC and CA are the same edge.
 */
class Edge {
	// Every edge need 2 vertices (vertice 1 always has the smaller value alphabetically)
	public char v1;
	public char v2;
	
	// Also need a weight for this edge
	public int w;
	
	public int v1Index;
	public int v2Index;
	
	// Constructor in case of passing through the names of our vertices
	public Edge(char ver1, char ver2, int wt) {
		// Letters are uppercased before ordering, so ('c', 'a', 4) stores v1 'A' and v2 'C' and
		// prints "AC:4".
		String strVert1 = ("" + ver1).toUpperCase();
		char charVert1 = strVert1.charAt(0);
		
		String strVert2 = ("" + ver2).toUpperCase();
		char charVert2 = strVert2.charAt(0);
		
		if(charVert1 < charVert2) {
			v1 = charVert1;
			v2 = charVert2;
		} else {
			v1 = charVert2;
			v2 = charVert1;
		}
		
		v1Index = Graph.vertToIndex.get(v1);
		v2Index = Graph.vertToIndex.get(v2);
		
		w = wt;
	}
	
	// Constructor in case of passing through the indexes of our vertices
	public Edge(int ver1, int ver2, int wt) {
		// Indexes are ordered the same way: (3, 1) stores v1Index 1 and v2Index 3.
		if(ver1 < ver2) {
			v1Index = ver1;
			v2Index = ver2;
		} else {
			v1Index = ver2;
			v2Index = ver1;
		}
		
		v1 = Graph.vertNames[v1Index];
		v2 = Graph.vertNames[v2Index];
		w = wt;
	}
	
	// Returns a string of this edge
	public String toString() {
		return "" + v1 + v2 + ":" + w;
	}
	
	// Checks to see if the passed edge is equals to, this one
	public boolean equals(Edge e) {
		// Compares endpoints only, not weight. It takes an Edge parameter, so it overloads
		// Object.equals rather than overriding it.
		return v1 == e.v1 && v2 == e.v2;
	}
}
