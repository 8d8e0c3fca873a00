package selnerio.ds;

import selnerio.Config;
import selnerio.ScreenPart;
import selnerio.Vis;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * Demo of a graph data structure
 *
 */
public class Graph extends Ds {

	public int[][] mat;  // adjacency matrix
	public boolean[] activeVerts;  // activeVerts[i] is true if the vertice represented by index i (where A=0, B=1, etc) is in the graph, and false otherwise.
	public boolean showWeights;    // whether or not to show weights in edges
	public boolean showVertFocusOrder;  // whether to show order in which vertices are visited in dfs or bfs or not
	/**
	 * Real weights are clamped to 0..9, so any value above -1 is an edge; weight 0 is still an
	 * edge. The diagonal is never written with a weight, because createEdge rejects equal
	 * vertices.
	 */
	public static final int NO_EDGE_VAL = -1;  // indicates in the adj mat that there is no edge
	/**
	 * Must match the length of vertNames and the entries of vertToIndex, since every loop indexes
	 * mat and vertNames with 0..MAX_VERTS-1.
	 */
	public static final int MAX_VERTS = 7;  // maximum number of vertices in the graph

	public static final char INVALID_VERT = '!';  // indicates invalid vertex entered

	public static char[] vertNames;   // Name of each vertex that is permitted
	public static final HashMap<Character,Integer> vertToIndex = new HashMap<Character, Integer>();  // map from vertex name to its index in the data structure
	static {
		vertToIndex.put('A', 0);
		vertToIndex.put('B', 1);
		vertToIndex.put('C', 2);
		vertToIndex.put('D', 3);
		vertToIndex.put('E', 4);
		vertToIndex.put('F', 5);
		vertToIndex.put('G', 6);
		// vertNames[i] is the inverse of vertToIndex: vertNames[vertToIndex.get('C')] is 'C'.
		vertNames = new char[]{'A','B','C','D','E','F','G'};
	}


	/**
	 * Constructor
	 */
	public Graph() {
		super();
		// A new graph has no edges and no active vertices.
		mat = emptyMat();

		activeVerts = new boolean[MAX_VERTS];
		showWeights = true;
		showVertFocusOrder = false;
	}


	/**
	 * Displays the graph
	 */
	protected void showGraph() {
		this.showGraph( new List<String>() );
	}


	/**
	 * Displays the graph with a list of edges highlighted
	 * @param edges  list with all the edges that should be highlighted
	 */
	protected void showGraph( List<String> edges ) {
		Vis.set( INDEX_DS, Vis.graph(this, edges ));
		Vis.display();
	}



	//-------------------------------------------------------------------------
	// PUBLIC METHODS
	// these are the methods that should correspond to the menu options
	//-------------------------------------------------------------------------

	/**
	 * Toggles whether to show weights on edges or not
	 */
	public void toggleShowWeights() {
		showWeights = !showWeights;
		saveToFile();
	}


	/**
	 * Enables a vertice to be part of this graph (doesn't do anything if vertice is already part of graph)
	 * @param vert  vertice that is enabled
	 */
	public void createVert( char vert ) {
		if( !isVertValid(vert) ) {
			return;
		}

		if( !vertToIndex.containsKey( vert )){
			this.setResult("Valid vertices are A, B, C, D, E, F, and G only");
			showGraph();
		}
		else {
			this.activeVerts[ vertToIndex.get(vert) ] = true;
			saveToFile();
		}
		this.setResult();
	}

	/**
	 * Creates an edge between the two specified vertices (creates vertices too, if need be). Edge will have a weight of 0.
	 * @param vert1  one vertex
	 * @param vert2  another vertex
	 */
	public void createEdge( char vert1, char vert2 ) {
		createEdge( vert1, vert2, 0 );
	}


	/**
	 * Creates an edge between the two specified vertices (creates vertices too, if need be)
	 * @param vert1   one vertex
	 * @param vert2   another vertex
	 * @param weight  weight of the edge
	 */
	public void createEdge( char vert1, char vert2, int weight ) {
		if( vert1 == INVALID_VERT || vert2 == INVALID_VERT) {
			this.setResult("Invalid vertex. Did you specify TWO vertices?");
			showGraph();
			this.setResult();
			return;
		}

		// Clamping keeps each weight to one digit in the matrix display and keeps 0 distinct from
		// NO_EDGE_VAL. For example, 12 becomes 9 and -4 becomes 0.
		if( weight < 0 ) {
			weight = 0;
		}
		if( weight > 9 ) {
			weight = 9;
		}

		if( vertToIndex.containsKey( vert1 ) && vertToIndex.containsKey( vert2 ) && vert1 != vert2) {
			int vert1Index = vertToIndex.get(vert1);
			int vert2Index = vertToIndex.get(vert2);

			// undirected graph, so make corresponding spot in matrix have the same weight
			mat[vert1Index][vert2Index] = weight;
			mat[vert2Index][vert1Index] = weight;

			// Both ends are activated after the matrix is set. Each createVert call also saves and
			// clears the result.
			createVert(vert1);
			createVert(vert2);
			saveToFile();
		}
		else if( vert1 == vert2 ) {
			this.setResult("Must be different vertices");
			showGraph();
		}
		else {
			this.setResult("Valid vertices are A, B, C, D, E, F, and G only");
			showGraph();
		}
		this.setResult();
	}


	/**
	 * Removes a vertice from the graph
	 * @param vert  vertice to remove
	 */
	public void removeVert( char vert ) {
		if( !isVertValid(vert) ) {
			return;
		}

		if( !vertToIndex.containsKey( vert )){
			this.setResult("Valid vertices are A, B, C, D, E, F, and G only");
			showGraph();
		}
		else {
			int index = vertToIndex.get(vert);
			this.activeVerts[index] = false;

			// Clearing both the row and the column keeps the matrix symmetric, so no edge points
			// at the removed vertex.
			for( int i = 0; i < MAX_VERTS; i++ ) {
				mat[index][i] = NO_EDGE_VAL;
				mat[i][index] = NO_EDGE_VAL;
			}

			saveToFile();
		}
		this.setResult();
	}


	/**
	 * Removes an edge that exists between two vertices (if there is one)
	 * @param vert1  one vertex
	 * @param vert2  another vertex
	 */
	public void removeEdge( char vert1, char vert2 ) {
		if( vert1 == INVALID_VERT || vert2 == INVALID_VERT) {
			this.setResult("Invalid vertex. Did you specify TWO vertices?");
			showGraph();
			this.setResult();
			return;
		}

		if( vertToIndex.containsKey( vert1 ) && vertToIndex.containsKey( vert2 ) && vert1 != vert2) {
			int vert1Index = vertToIndex.get(vert1);
			int vert2Index = vertToIndex.get(vert2);
			// Both vertices stay active even if this was their last edge.
			mat[vert1Index][vert2Index] = NO_EDGE_VAL;
			mat[vert2Index][vert1Index] = NO_EDGE_VAL;

			saveToFile();
		}
		else if( vert1 == vert2 ) {
			this.setResult("Must be different vertices");
			showGraph();
		}
		else {
			this.setResult("Valid vertices are A, B, C, D, E, F, and G only");
			showGraph();
		}
		this.setResult();
	}



	/** ============ ALGORITHM METHODS ================ **/


	/**
	 * Adds blank space above an entity
	 * @param numLines number of lines to make blank
	 * @return part that represents the blank space
	 */
	private ScreenPart addMargin( int numLines ) {
		// Returns null when numLines is 0 or less, so callers that chain .stacked must pass at
		// least 1. addMargin(5) gives five stacked empty labels.
		ScreenPart margin = null;
		if( numLines > 0 ) {
			margin = Vis.label("");
			for( int i = 1; i < numLines; i++ ) {
				margin = margin.stacked( Vis.label("") );
			}
		}

		return margin;
	}



	/**
	 * Performs depth-first search, starting at the vertice represented by the given char.
	 * Performs visualization along the way.
	 * @param startVert   the starting vertice
	 */
	public void dfs( char startVert )
	{
		if( !isVertValidActiveAndHasEdges(startVert) ) {
			return;
		}


		Stack<Character> dfsStack = new Stack<Character>();
		List<Character> allSeen = new List<Character>();
		List<String> visitedOrder = new List<String>();
		dfsStack.quiet();
		allSeen.quiet();
		visitedOrder.quiet();

		showVertFocusOrder = true;
		char curVert = ("" + startVert).toUpperCase().charAt(0);  // get consistent capitalization
		dfsStack.push( curVert );
		allSeen.append( curVert );

		this.setResult("");
		Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
				.combine(
						(addMargin(5)
						.stacked(Vis.stack( dfsStack, "DFS Stack"))
						.stacked(Vis.list( allSeen, "Seen List"))
						.stacked(Vis.list( visitedOrder, "Visited Order"))
						.stacked(addMargin(2)
								.stacked( Vis.label("Initial Vertex is " + curVert + ". This has been added to the stack and seen list") )
						)
						))
		);
		Vis.display();


		// Process the entire graph
		while( !dfsStack.isEmpty() ) {
			// Peek before pop so that the frame announcing the visit still shows the vertex on the
			// stack.
			curVert = dfsStack.peek();

			this.setResult("");
			Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
					.combine(
							(addMargin(5)
									.stacked(Vis.stack( dfsStack, "DFS Stack"))
									.stacked(Vis.list( allSeen, "Seen List"))
									.stacked(Vis.list( visitedOrder, "Visited Order"))
									.stacked(addMargin(2)
											.stacked( Vis.label("Vertex " + curVert + " will be popped from the stack and visited") )
									)
							))
			);
			Vis.display();

			dfsStack.pop();
			visitedOrder.append("" + curVert);

			this.setResult("");
			Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
					.combine(
							(addMargin(5)
									.stacked(Vis.stack( dfsStack, "DFS Stack"))
									.stacked(Vis.list( allSeen, "Seen List"))
									.stacked(Vis.list( visitedOrder, "Visited Order"))
									.stacked(addMargin(2)
											.stacked( Vis.label("Examining neighbors of Vertex " + curVert) )
									)
							))
			);
			Vis.display();


			// add unvisited neighboring vertices to stack and seen list
			// Process vertices in alphabetical order
			int curVertIndex = vertToIndex.get( curVert );
			// Neighbours are pushed in alphabetical order, so the last one pushed is visited
			// first. From A with neighbours B and C, C is visited before B.
			for( int i = 0; i < MAX_VERTS; i++ ) {  // loop through vertex names
				// Vertices are marked seen when pushed, not when visited, so each vertex enters
				// the stack at most once. The loop therefore ends after at most MAX_VERTS pops.
				if( mat[curVertIndex][i] > NO_EDGE_VAL && curVertIndex != i && !allSeen.contains( vertNames[i] ) ) {
					dfsStack.push( vertNames[i] );
					allSeen.append( vertNames[i] );

					this.setResult("");
					// The highlighted edge is named by its two vertex letters, for example "AC".
					Vis.set( INDEX_DS, Vis.graph(this, visitedOrder.tempAppend("" + curVert + vertNames[i]))
							.combine(
									(addMargin(5)
											.stacked(Vis.stack( dfsStack, "DFS Stack"))
											.stacked(Vis.list( allSeen, "Seen List"))
											.stacked(Vis.list( visitedOrder, "Visited Order"))
											.stacked(addMargin(2)
													.stacked( Vis.label("Added Neighboring Vertex " + vertNames[i] + " to the stack and seen list") )
											)
									))
					);
					Vis.display();

				}
				else if( mat[curVertIndex][i] > NO_EDGE_VAL && curVertIndex != i ) {
					this.setResult("");
					Vis.set( INDEX_DS, Vis.graph(this, visitedOrder.tempAppend("" + curVert + vertNames[i]))
							.combine(
									(addMargin(5)
											.stacked(Vis.stack( dfsStack, "DFS Stack"))
											.stacked(Vis.list( allSeen, "Seen List"))
											.stacked(Vis.list( visitedOrder, "Visited Order"))
											.stacked(addMargin(2)
													.stacked( Vis.label("Neighbor Vertex " + vertNames[i] + " has already been seen, so we don't add it") )
											)
									))
					);
					Vis.display();
				}
			}

			this.setResult("");
			Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
					.combine(
							(addMargin(5)
									.stacked(Vis.stack( dfsStack, "DFS Stack"))
									.stacked(Vis.list( allSeen, "Seen List"))
									.stacked(Vis.list( visitedOrder, "Visited Order"))
									.stacked(addMargin(2)
											.stacked( Vis.label("All Neighbors examined") )
									)
							))
			);
			Vis.display();
		}

		this.setResult("");
		Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
				.combine(
						(addMargin(5)
								.stacked(Vis.stack( dfsStack, "DFS Stack"))
								.stacked(Vis.list( allSeen, "Seen List"))
								.stacked(Vis.list( visitedOrder, "Visited Order"))
								.stacked(addMargin(2)
										.stacked( Vis.label("Stack is empty so we are done") )
								)
						))
		);
		Vis.display();


		this.setResult("");
		Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
				.combine(
						(addMargin(5)
								.stacked( Vis.label("Final DFS Visited Order: " + visitedOrder) )
								)
						)
		);
		Vis.display();


		this.setResult();
		showVertFocusOrder = false;
	}



	public void bfs( char startVert ) {
		if( !isVertValidActiveAndHasEdges(startVert) ) {
			return;
		}


		Queue<Character> bfsQueue = new Queue<Character>();
		List<Character> allSeen = new List<Character>();
		List<String> visitedOrder = new List<String>();
		bfsQueue.quiet();
		allSeen.quiet();
		visitedOrder.quiet();

		showVertFocusOrder = true;
		char curVert = ("" + startVert).toUpperCase().charAt(0);
		bfsQueue.enqueue( curVert );
		allSeen.append( curVert );

		this.setResult("");
		Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
				.combine(
						(addMargin(5)
								.stacked(Vis.queue( bfsQueue, "BFS Queue"))
								.stacked(Vis.list( allSeen, "Seen List"))
								.stacked(Vis.list( visitedOrder, "Visited Order"))
								.stacked(addMargin(2)
										.stacked( Vis.label("Initial Vertex is " + curVert + ". This has been added to the queue and seen list") )
								)
						))
		);
		Vis.display();


		// process the entire graph
		while( !bfsQueue.isEmpty() ) {
			curVert = bfsQueue.peek();

			this.setResult("");
			Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
					.combine(
							(addMargin(5)
									.stacked(Vis.queue( bfsQueue, "BFS Queue"))
									.stacked(Vis.list( allSeen, "Seen List"))
									.stacked(Vis.list( visitedOrder, "Visited Order"))
									.stacked(addMargin(2)
											.stacked( Vis.label("Vertex " + curVert + " will be dequeue'd from the queue and visited") )
									)
							))
			);
			Vis.display();

			bfsQueue.dequeue();
			visitedOrder.append("" + curVert);

			this.setResult("");
			Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
					.combine(
							(addMargin(5)
									.stacked(Vis.queue( bfsQueue, "BFS Queue"))
									.stacked(Vis.list( allSeen, "Seen List"))
									.stacked(Vis.list( visitedOrder, "Visited Order"))
									.stacked(addMargin(2)
											.stacked( Vis.label("Examining neighbors of Vertex " + curVert) )
									)
							))
			);
			Vis.display();


			// add unseen neighboring vertices to queue and seen list
			// Process all vertices in alphabetical order
			int curVertIndex = vertToIndex.get( curVert );
			// Neighbours are enqueued in alphabetical order. Because a queue is first in, first
			// out, vertices at the same depth are visited alphabetically.
			for( int i = 0; i < MAX_VERTS; i++ ) {  // loop through vertex names
				if( mat[curVertIndex][i] > NO_EDGE_VAL && curVertIndex != i && !allSeen.contains( vertNames[i] ) ) {
					bfsQueue.enqueue( vertNames[i] );
					allSeen.append( vertNames[i] );


					this.setResult("");
					Vis.set( INDEX_DS, Vis.graph(this, visitedOrder.tempAppend("" + curVert + vertNames[i]))
							.combine(
									(addMargin(5)
											.stacked(Vis.queue( bfsQueue, "BFS Queue"))
											.stacked(Vis.list( allSeen, "Seen List"))
											.stacked(Vis.list( visitedOrder, "Visited Order"))
											.stacked(addMargin(2)
													.stacked( Vis.label("Added Neighboring Vertex " + vertNames[i] + " to the queue and seen list") )
											)
									))
					);
					Vis.display();
				}
				else if( mat[curVertIndex][i] > NO_EDGE_VAL && curVertIndex != i ) {
					this.setResult("");
					Vis.set( INDEX_DS, Vis.graph(this, visitedOrder.tempAppend("" + curVert + vertNames[i]))
							.combine(
									(addMargin(5)
											.stacked(Vis.queue( bfsQueue, "BFS Queue"))
											.stacked(Vis.list( allSeen, "Seen List"))
											.stacked(Vis.list( visitedOrder, "Visited Order"))
											.stacked(addMargin(2)
													.stacked( Vis.label("Neighbor Vertex " + vertNames[i] + " has already been seen, so we don't add it") )
											)
									))
					);
					Vis.display();
				}
			}

			this.setResult("");
			Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
					.combine(
							(addMargin(5)
									.stacked(Vis.queue( bfsQueue, "BFS Queue"))
									.stacked(Vis.list( allSeen, "Seen List"))
									.stacked(Vis.list( visitedOrder, "Visited Order"))
									.stacked(addMargin(2)
											.stacked( Vis.label("All Neighbors examined") )
									)
							))
			);
			Vis.display();
		}


		this.setResult("");
		Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
				.combine(
						(addMargin(5)
								.stacked(Vis.queue( bfsQueue, "BFS Queue"))
								.stacked(Vis.list( allSeen, "Seen List"))
								.stacked(Vis.list( visitedOrder, "Visited Order"))
								.stacked(addMargin(2)
										.stacked( Vis.label("Queue is empty so we are done") )
								)
						))
		);
		Vis.display();


		this.setResult("");
		Vis.set( INDEX_DS, Vis.graph(this, visitedOrder)
				.combine(
						(addMargin(5)
								.stacked( Vis.label("Final BFS Visited Order: " + visitedOrder) )
								)
						)
		);
		Vis.display();


		this.setResult();
		showVertFocusOrder = false;

	}



	public void prims( char startVert ) {
		if( !isVertValidActiveAndHasEdges(startVert) ) {
			return;
		}

		// fill list with edges that start from the specified source vertice
		java.util.ArrayList<Edge> edges = new java.util.ArrayList<>();
		int startVertex = vertToIndex.get(startVert);
		for( int nbr = 0; nbr < MAX_VERTS; nbr++ ) {
			if( nbr == startVertex ) {
				continue;
			}

			int w = mat[startVertex][nbr];
			if( w > NO_EDGE_VAL ) {
				Edge curEdge = new Edge(startVertex, nbr, w);
				edges.add(curEdge);
			}
		}

		// sort edges
		edges.sort( (Edge e1, Edge e2) -> {
			if( e1.w < e2.w ) {
				return -1;
			}
			else if( e1.w == e2.w ) {
				return 0;
			}
			return 1;
		} );

		// grow the tree from the start vertex: always take the lightest edge leaving the tree
		boolean[] inTree = new boolean[MAX_VERTS];
		inTree[startVertex] = true;
		List<Edge> mstEdges = new List<Edge>();
		mstEdges.quiet();
		int[][] mstMat = emptyMat();
		int totalWeight = 0;

		setResult("Tree starts at " + vertNames[startVertex] + ". Candidates are the edges leaving the tree, sorted");
		showPrims( edges, mstEdges, mstMat, inTree );

		while( !edges.isEmpty() ) {
			Edge curEdge = edges.remove(0);
			// Every candidate has at least one end in the tree. If both ends are in it now,
			// another edge reached that vertex first, and taking this one would close a loop.
			if( inTree[curEdge.v1Index] && inTree[curEdge.v2Index] ) {
				setResult("Edge " + curEdge.v1 + curEdge.v2 + " would create a cycle so it is not added");
				showPrims( edges, mstEdges, mstMat, inTree );
				continue;
			}

			// Exactly one end is outside the tree here. Candidates added below always put the tree
			// vertex first, but the initial ones do too, so this check covers both.
			int newVert = inTree[curEdge.v1Index] ? curEdge.v2Index : curEdge.v1Index;
			inTree[newVert] = true;
			mstEdges.append(curEdge);
			mstMat[curEdge.v1Index][curEdge.v2Index] = curEdge.w;
			mstMat[curEdge.v2Index][curEdge.v1Index] = curEdge.w;
			// Sum of the accepted weights. For example, accepting AB weight 2 and then BC weight 3
			// gives 5.
			totalWeight += curEdge.w;

			// the new vertex's edges to vertices outside the tree become candidates
			for( int nbr = 0; nbr < MAX_VERTS; nbr++ ) {
				if( nbr != newVert && !inTree[nbr] && mat[newVert][nbr] > NO_EDGE_VAL ) {
					edges.add( new Edge(newVert, nbr, mat[newVert][nbr]) );
				}
			}
			// List.sort is stable, so equal weights keep their insertion order. The older
			// candidate, and among new ones the alphabetically earlier neighbour, is taken first.
			edges.sort( java.util.Comparator.comparingInt( (Edge e) -> e.w ) );

			setResult("Edge " + curEdge.v1 + curEdge.v2 + " is the lightest candidate, so vertex " + vertNames[newVert] + " joins the tree");
			showPrims( edges, mstEdges, mstMat, inTree );
		}

		// temporarily display the MST in place of the full graph
		int[][] fullMat = this.mat;
		this.mat = mstMat;
		setResult("Final Result: total weight " + totalWeight);
		Vis.set( INDEX_DS, Vis.graph(this, getEdgesForDisplay(mstEdges)) );
		Vis.display();
		this.mat = fullMat;
		setResult();
	}


	/**
	 * Returns an adjacency matrix without edges
	 */
	private static int[][] emptyMat() {
		// Every cell, including the diagonal, starts as NO_EDGE_VAL. The matrix is square, so
		// m.length also bounds the columns.
		int[][] m = new int[MAX_VERTS][];
		for( int row = 0; row < m.length; row++ ) {
			m[row] = new int[MAX_VERTS];
			for( int col = 0; col < m.length; col++ ) {
				m[row][col] = NO_EDGE_VAL;
			}
		}
		return m;
	}


	/**
	 * Shows a step of Prim's algorithm: the tree so far lit in the graph, its matrix and the candidate edges
	 */
	private void showPrims( java.util.ArrayList<Edge> candidates, List<Edge> mstEdges, int[][] mstMat, boolean[] inTree ) {
		// Tree vertices are added as single letters next to the two-letter MST edges, so both are
		// highlighted.
		List<String> marks = getEdgesForDisplay(mstEdges);
		Queue<Edge> q = new Queue<Edge>();
		q.quiet();
		for( int i = 0; i < MAX_VERTS; i++ ) {
			if( inTree[i] ) {
				marks.append("" + vertNames[i]);
			}
		}
		// The candidates are copied into a Queue only so that Vis.queue can draw them in sorted
		// order.
		for( Edge e : candidates ) {
			q.enqueue(e);
		}

		Vis.set( INDEX_DS, Vis.graph(this, marks)
				.combine( Vis.label(getAdjMatForDisplay(mstMat)) )
				.stacked( Vis.queue(q, "Candidate Edges") )
		);
		Vis.display();
	}


	public void kruskals() {
		// make a list with all edges
		java.util.ArrayList<Edge> edges = new java.util.ArrayList<Edge>();
		for( int r = 0; r < MAX_VERTS; r++ ) {
			for( int c = r+1; c < MAX_VERTS; c++ ) {  // do this to avoid bothering with duplicate edges from undirected matrix
				int w = mat[r][c];
				if( w > NO_EDGE_VAL ) {
					Edge curEdge = new Edge(r,c,w);
					edges.add(curEdge);
				}
			}
		}

		// sort edges
		edges.sort( (Edge e1, Edge e2)-> {
			if( e1.w < e2.w ) {
				return -1;
			}
			else if( e1.w == e2.w ) {
				return 0;
			}
			return 1;
		} );

		// put edges in a queue
		Queue<Edge> q = new Queue<Edge>();
		q.quiet();
		for( Edge curEdge : edges ) {
			q.enqueue(curEdge);
		}

		// store MST edges in a list
		List<Edge> mstEdges = new List<Edge>();
		mstEdges.quiet();

		// create an adjacency matrix of edges for MST
		int[][] mstMat = emptyMat();



		setResult("Sorted list of all edges");
		Vis.set( INDEX_DS, Vis.graph(this, getEdgesForDisplay(mstEdges))
				.combine( Vis.label(getAdjMatForDisplay(mstMat)) )
				.stacked( Vis.queue(q, "Sorted Edges") )
		);
		Vis.display();

		// go through edges from queue and add edges to the MST if they don't create a cycle
		// stop when every remaining edge would create a cycle
		while( !q.isEmpty() ) {
			Edge curEdge = q.dequeue();
			// The edge is written into mstMat first so containsCycle can test it. It is taken out
			// again below if it closes a cycle, so mstMat only ever holds accepted edges between
			// steps.
			mstMat[curEdge.v1Index][curEdge.v2Index] = curEdge.w;
			mstMat[curEdge.v2Index][curEdge.v1Index] = curEdge.w;

			if( !containsCycle(mstMat) ) {
				mstEdges.append(curEdge);
				setResult("Edge " + curEdge.v1 + curEdge.v2 + " has been added");

				// check whether any remaining edge could still be added without creating a cycle
				Queue<Edge> remaining = q.clone();
				boolean restCreateCycles = true;
				while( !remaining.isEmpty() ) {
					Edge nextEdge = remaining.dequeue();
					// Each probe edge is added, tested, then set back to NO_EDGE_VAL, so mstMat is
					// unchanged after the probe.
					mstMat[nextEdge.v1Index][nextEdge.v2Index] = nextEdge.w;
					mstMat[nextEdge.v2Index][nextEdge.v1Index] = nextEdge.w;
					boolean createsCycle = containsCycle(mstMat);
					mstMat[nextEdge.v1Index][nextEdge.v2Index] = NO_EDGE_VAL;
					mstMat[nextEdge.v2Index][nextEdge.v1Index] = NO_EDGE_VAL;
					if( !createsCycle ) {
						restCreateCycles = false;
						break;
					}
				}

				// The loop stops early once no remaining edge can join without a cycle. The rest
				// of q is left shown as the unused edges.
				if( restCreateCycles ) {
					setResult("The rest of the edges would create cycles so we are done");
					Vis.set( INDEX_DS, Vis.graph(this, getEdgesForDisplay(mstEdges))
							.combine( Vis.label(getAdjMatForDisplay(mstMat)) )
							.stacked( Vis.queue(q, "Sorted Edges") )
					);
					Vis.display();
					break;
				}
			}
			else {
				mstMat[curEdge.v1Index][curEdge.v2Index] = NO_EDGE_VAL;
				mstMat[curEdge.v2Index][curEdge.v1Index] = NO_EDGE_VAL;
				setResult("Edge " + curEdge.v1 + curEdge.v2 + " would create a cycle so it is not added");
			}

			Vis.set( INDEX_DS, Vis.graph(this, getEdgesForDisplay(mstEdges))
					.combine( Vis.label(getAdjMatForDisplay(mstMat)) )
					.stacked( Vis.queue(q, "Sorted Edges") )
			);
			Vis.display();
		}

		// temporarily display the MST in place of the full graph
		int[][] fullMat = this.mat;
		this.mat = mstMat;
		setResult("Final Result");
		Vis.set( INDEX_DS, Vis.graph(this, getEdgesForDisplay(mstEdges)) );
		Vis.display();
		this.mat = fullMat;
		this.setResult();
	}


	/**
	 * Returns an array of the vertices formatted as strings
	 * @return  an array of the vertices formatted as strings
	 */
	private String[] getVertNamesAsStrs() {
		String[] ret = new String[vertNames.length];

		for( int i = 0; i < ret.length; i++ ) {
			ret[i] = "" + vertNames[i];
		}

		return ret;
	}


	/**
	 * Shows the state of a Dijkstra's algorithm procedure
	 * @param status     status message to display
	 * @param currDists  current distances of the vertices
	 * @param v1         one vertex relevant to step being displayed
	 * @param v2         another vertex relevant to step
	 * @param emph       array of indices that are emphasized in table
	 * @param minPath    list of indices of the processed vertices
	 */
	private void dijkstrasShow( String status, Integer[] currDists, char v1, char v2, int[] emph, java.util.ArrayList<Integer> minPath ) {
		int[] minPathArr = null;
		if( minPath != null ) {   // convert to an array from array list so Vis.table doesn't complain
			minPathArr = new int[minPath.size()];
			for( int i = 0; i < minPath.size(); i++ ) {
				minPathArr[i] = minPath.get(i);
			}
		}
		List<String> edges = new List<String>();   // use of edges isn't what it is designed for, but it is a list of strings and I want to highlight an edge, so this works
		// A space for v1 means no edge is highlighted. Otherwise the edge, for example "AB", and
		// its end vertex "B" are both marked.
		if( v1 != ' ' ) {
			edges.append(""+v1+v2);
			edges.append(""+v2);
		}

		this.setResult("");
		Vis.set( INDEX_DS,
				Vis.graph(this, edges)
						.combine(
								(addMargin(10)
										.stacked(
												Vis.table(currDists, Integer.MAX_VALUE, this.getVertNamesAsStrs(), "Table", emph, 2, minPathArr)
														.stacked( Vis.label("") )
														.stacked( Vis.label(status) )
										)
								))
		);
		Vis.display();

	}


	/**
	 * Find shortest path from the given starting vertex to all other vertices following Dijkstra's Algorithm
	 * @param start  the starting vertice
	 */
	public void dijkstras( char start ) {
		if( !isVertValidActiveAndHasEdges(start) ) {
			return;
		}

		// initialize stuff (typical initialization)
		Integer[] dists = new Integer[this.mat.length];
		ArrayList<ArrayList<Integer>> minPaths = new ArrayList<ArrayList<Integer>>(); // list of minimum paths from starting vert to every other vertex
		ArrayList<Integer> unprocessed = new ArrayList<Integer>();  // list of unprocessed vertices
		ArrayList<Integer> processed = new ArrayList<Integer>();  // for visualization purposes -- list of processed vertices
		for( int i = 0; i < dists.length; i++ ) {
			dists[i] = Integer.MAX_VALUE;
			unprocessed.add(i);
			minPaths.add( new ArrayList<Integer>() );
		}

		// show initial table
		this.dijkstrasShow("Initial Table", dists, ' ', ' ', null, processed);


		// set distance to start vertex as 0
		dists[vertToIndex.get(start)] = 0;
		this.dijkstrasShow("Distance to starting vertex is zero", dists, start, start, new int[]{vertToIndex.get(start)}, processed);


		// keep going through all unprocessed until none remain
		do {
			this.dijkstrasShow("Finding vertex with lowest cost", dists, ' ', ' ', null, processed);


			// find the unprocessed vertex with minimum distance
			int minDist = Integer.MAX_VALUE;
			int minDistInd = -1;
			// A strict < keeps the first vertex found among equal distances. unprocessed stays in
			// ascending index order, so ties go to the alphabetically earlier vertex.
			for( int i = 0; i < unprocessed.size(); i++ ) {
				int dist = dists[unprocessed.get(i)];
				if( dist < minDist ) {
					minDist = dist;
					minDistInd = unprocessed.get(i);
				}
			}
			// minDistInd stays -1 only when every unprocessed vertex is still at
			// Integer.MAX_VALUE. Those vertices keep that value as "unreached" in the final table.
			if( minDistInd == -1 ) {  // remaining vertices are unreachable
				break;
			}

			this.dijkstrasShow("Next vertex to process", dists, ' ', ' ', new int[]{minDistInd}, processed);


			// go through all of curVert's neighbors that are unprocessed
			for( int i = 0; i < MAX_VERTS; i++ ) {
				if( mat[minDistInd][i] > NO_EDGE_VAL && unprocessed.contains(i) ) {
					this.dijkstrasShow("Examining neighbors", dists, vertNames[minDistInd], vertNames[i], new int[]{i}, processed);


					// update the distance to each neighbor if it is less
					int distThruCurVert = minDist + mat[minDistInd][i];
					if( distThruCurVert < dists[i] ) {
						dists[i] = distThruCurVert;
						minPaths.set( i, new ArrayList<Integer>(minPaths.get(minDistInd)) );  // set min path of neighboring thing to a copy of the min path of minDistInd
						(minPaths.get(i)).add(minDistInd);  // append this vertice to the end of the path
						this.dijkstrasShow("Found shorter distance. Table updated.", dists, vertNames[minDistInd], vertNames[i], new int[]{i}, processed);
					}
					else {
						this.dijkstrasShow("NOT a shorter distance", dists, vertNames[minDistInd], vertNames[i], new int[]{i}, processed);
					}
				}
			}

			this.dijkstrasShow("Finished with neighbors", dists, ' ', ' ', null, processed);

			unprocessed.remove((Integer)minDistInd);  // have to explicitly cast to an Integer, otherwise the element at that index in the list is removed
			processed.add( minDistInd );   // just for visualization purposes. This isn't part of the algorithm.

		} while( unprocessed.size() > 0 );

		// show final table
		this.setResult("");
		ScreenPart finalTable = Vis.table(dists, Integer.MAX_VALUE, this.getVertNamesAsStrs(), "Table", null, 2, null)
				.stacked( Vis.label("") )
				.stacked( Vis.label("Final Table") );
		if( Config.SHOW_GRAPH_BONUS ) {
			finalTable = finalTable
					.stacked( Vis.label("") )
					.stacked( Vis.label("Go to: https://courses.example/graph-bonus", new int[]{7,42}));
		}
		Vis.set( INDEX_DS, Vis.graph(this)
				.combine(
								(addMargin(5)
										.stacked( finalTable )
								))
		);
		Vis.display();


		this.setResult();

	}


	/**
	 * Helper that indicates whether the vertex is valid or not (e.g. vertex is one of A (or a), B (or b), etc).
	 * Sets result accordingly if vertex is NOT valid.
	 * @param vert   vertex to check validity of
	 * @return       true if vertex is valid; false otherwise
	 */
	private boolean isVertValid( char vert ) {
		// Only the INVALID_VERT marker is rejected here. Letters outside A..G are handled by the
		// vertToIndex checks of each caller.
		if( vert == INVALID_VERT ) {
			this.setResult("Invalid vertex");
			showGraph();
			this.setResult();
			return false;
		}
		return true;
	}


	/**
	 * Helper that indicates whether the vertex is active in this graph or not (e.g. vertex with name A is in graph).
	 * @param vert   vertex to check validity of
	 * @return       true if vertex is active; false otherwise
	 */
	private boolean isVertActive( char vert ) {
		// Any name not in vertToIndex, including lowercase letters, counts as inactive.
		if( vertToIndex.containsKey( vert ) ) {
			return this.activeVerts[ vertToIndex.get(vert) ];
		}
		else {
			return false;
		}
	}


	/**
	 * Helper that gets number of edges that a vertex has.
	 * @param vert   vertex to check validity of
	 * @return       number of edges that the specified vertex has in the graph
	 */
	private int getNumEdges( char vert ) {
		if( vertToIndex.containsKey( vert ) ) {
			int vertIndex = vertToIndex.get(vert);
			int numEdges = 0;
			for( int i = 0; i < MAX_VERTS; i++ ) {
				// Counts every entry that is not NO_EDGE_VAL, including weight 0 edges. The
				// diagonal is never counted because it stays NO_EDGE_VAL.
				if( mat[vertIndex][i] != NO_EDGE_VAL ) {
					numEdges++;
				}
			}
			return numEdges;
		}
		else {
			return 0;
		}
	}


	/**
	 * Helper that indicates whether the vertex is valid or not (e.g. vertex is one of A (or a), B (or b), etc)
	 * and it is active in this graph ( e.g. a part of this graph) and it has at least 1 edge.
	 * Sets result accordingly if vertex is NOT valid or not active or doesn't have at least 1 edge.
	 * @param vert   vertex to check validity of
	 * @return       true if vertex is valid and active and has at least one edge; false otherwise
	 */
	private boolean isVertValidActiveAndHasEdges( char vert ) {
		if( !isVertValid(vert) ) {
			return false;
		}
		else if( !isVertActive(vert) ){
			this.setResult("That vertex doesn't exist in the graph");
			showGraph();
			this.setResult();
			return false;
		}
		else if( getNumEdges(vert) == 0 ){
			this.setResult("That vertex doesn't have any edges");
			showGraph();
			this.setResult();
			return false;
		}

		return true;
	}


	private String getAdjMatForDisplay( int[][] mat ) {
		// The header is a space followed by the names, for example " ABCDEFG". Each row is a name
		// followed by one character per column, for example "A-3-----" for a single edge AB of
		// weight 3.
		String ret = " ";
		for( char c : vertNames ) {
			ret += c;
		}
		ret += "\n";

		for( int i = 0; i < mat.length; i++ ) {
			ret += vertNames[i];
			for( int j = 0; j < mat.length; j++ ) {
				// One character per cell lines up with the header only while weights stay within
				// 0..9.
				ret += mat[i][j] == NO_EDGE_VAL ? "-" : mat[i][j];
			}
			ret += "\n";
		}
		return ret;
	}


	private List<String> getEdgesForDisplay( List<Edge> edgeList ) {
		List<String> ret = new List<String>();
		ret.quiet();
		for( int i = 0; i < edgeList.size(); i++ ) {
			Edge curEdge = edgeList.getValueAt(i);
			// Each edge is written as its two letters, for example "BD", the same form the
			// traversals use for highlighting.
			ret.append(""+curEdge.v1+curEdge.v2);
		}
		return ret;
	}






	//------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------
	// PRIVATE FIELDS
	// These fields/methods are NOT part of the graph ADT/data structure
	//------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------

	//> ============== constants ======================
	private static final String SAVE_FILE_NAME = "saved_graph.txt";   // not part of graph data structure

	//> ============== private fields =================
	private String result;

	/**
	 * These fields are shared by all levels of the recursion and are reset by the public
	 * containsCycle, so only one cycle check may run at a time.
	 */
	private boolean hasCycle;
	private boolean[] cycleVisited;  // vertices the cycle search has reached from the current source


	//> ============== private helpers ================

	/**
	 * Returns whether the given graph contains a cycle
	 * @return true if the graph contains a cycle; false otherwise
	 */
	private boolean containsCycle( int[][] mat ) {
		// do DFS from every vertex until a cycle is found
		this.hasCycle = false;
		for( int i = 0; i < MAX_VERTS; i++ ) {
			// The visited marks are reset for each source, so each source's search starts fresh.
			// Recursion depth stays at most MAX_VERTS because a reached vertex is never entered
			// again.
			this.cycleVisited = new boolean[MAX_VERTS];
			// Passing the source as the current and previous vertex at once makes the first step
			// accept any neighbour except the source itself.
			containsCycle( mat, i, i, i );
			if( this.hasCycle ) {
				break;
			}
		}
		return this.hasCycle;
	}


	/**
	 * Helper recursive method that does the work of determining whether the graph contains a cycle or not.
	 * Sets this.hasCycle to true if a path from the source vertex leads back to it, or to a vertex it already reached.
	 * @param srcVert   source vertex that is being checked for containing a cycle
	 * @param newVert   current vertex that is being examined. Gets updated by recursion of DFS.
	 * @param fromVert  vertex that was just previously examined. Gets updated by recursion of DFS.
	 */
	private void containsCycle( int[][] mat, int srcVert, int newVert, int fromVert ) {

		this.cycleVisited[newVert] = true;
		// Find the neighboring vertices of newVert that should be checked, which includes all the outgoing edges of newVert.
		// This is normally in a neighbors() method in a Graph ADT.
		for( int i = 0; i < MAX_VERTS; i++ ) {
			// The edge back to fromVert is the one just walked, so it is skipped; without that,
			// every undirected edge would count as a cycle of length two.
			if( i != newVert && i != fromVert && mat[newVert][i] > NO_EDGE_VAL ) {   //  make sure don't consider same vertex
				// Reaching srcVert or any vertex already reached on this search means a second
				// path exists. Example: with AB, BC and CA, the walk A→B→C sees A again. With only
				// AB and AC, B's and C's sole edge leads back to fromVert, so no cycle is
				// reported.
				if( i == srcVert || this.cycleVisited[i] ) {  // back at the source vertex or one already reached, so cycle
					this.hasCycle = true;
					return;
				}
				else {
					containsCycle( mat, srcVert, i, newVert );
					if( this.hasCycle ) {  // stop searching once a cycle has been found
						return;
					}
				}
			}
		}

	}


	/**
	 * Save matrixGraph data structure to a file
	 */
	private void saveToFile() {

		try {

			// The file is rewritten in full on every change.
			FileWriter fw = new FileWriter( SAVE_FILE_NAME );

			String saveData = "";

			saveData += (this.showWeights ? "1" : "0") + "\n";

			for( boolean val : this.activeVerts ) {
				saveData += val ? "1" : "0";
			}
			saveData += "\n";

			for( int row = 0; row < MAX_VERTS; row++ ) {
				for( int col = 0; col < MAX_VERTS; col++ ) {
					saveData += this.mat[row][col] + " ";
				}
				saveData += "\n";
			}

			fw.write( saveData );
			fw.close();
		}
		catch( IOException e ) {
			System.out.println( "Can't save graph." );
			e.printStackTrace();
		}
	}


	/**
	 * Loads matrixGraph data structure from a file
	 */
	public void loadFromFile() {
		try {

			File f = new File( SAVE_FILE_NAME );
			Scanner inScan = new Scanner( f );

			// get showWeights
			String showWeightsStr = inScan.nextLine();
			showWeightsStr = showWeightsStr.trim();
			this.showWeights = showWeightsStr.equals( "1" );

			// get activeVerts
			String isActiveStr = inScan.nextLine();
			isActiveStr = isActiveStr.trim();
			for( int i = 0; i < this.activeVerts.length; i++ ) {
				char curIsActiveFlag = isActiveStr.charAt(i);
				this.activeVerts[i] = curIsActiveFlag == '1';
			}

			// get matGraph
			int matRow = 0;
			while( inScan.hasNextLine() ) {
				String curLine = inScan.nextLine();
				curLine = curLine.trim();
				// Trimming removes the trailing space each saved row ends with, and blank lines
				// are skipped so they do not use up a row.
				if( curLine.equals("") ) {
					continue;
				}

				// At most MAX_VERTS non-blank rows of at most MAX_VERTS values each fit the
				// matrix. A non-number makes parseInt throw, and that exception is not caught
				// here.
				String[] rowVals = curLine.split(" ");
				for( int col = 0; col < rowVals.length; col++ ) {
					int curWeight = Integer.parseInt( rowVals[col] );
					this.mat[matRow][col] = curWeight;
				}
				matRow++;
			}

			inScan.close();

		}
		catch( FileNotFoundException e ) {
			// do nothing if the file isn't found -- the save file is absent until the graph is first saved
		}
	}


}
