package selnerio.ds;

/** A single node of LinkedList and DoublyLinkedList.
 *  ref is the id of the next node and prevRef the id of the previous one (-1 where there is none).
 */
public class ListNode<T> {

	private static int nextId = 0; // every node gets its own id

	private T data;
	private ListNode<T> next, prev;
	private int id;
	private int ref = -1;
	private int prevRef = -1;

	public ListNode(T data) {
		this.data = data;
		// One static counter serves every list, so ids keep rising across lists and are never
		// given out twice.
		this.id = nextId++;
	}

	public T getData() {
		return data;
	}

	public int getId() {
		return id;
	}

	public ListNode<T> getNext() {
		return next;
	}

	public void setNext(ListNode<T> next) {
		this.next = next;
	}

	public ListNode<T> getPrev() {
		return prev;
	}

	public void setPrev(ListNode<T> prev) {
		this.prev = prev;
	}

	public int getRef() {
		return ref;
	}

	public void setRef(int ref) {
		this.ref = ref;
	}

	public int getPrevRef() {
		return prevRef;
	}

	public void setPrevRef(int prevRef) {
		this.prevRef = prevRef;
	}
}
