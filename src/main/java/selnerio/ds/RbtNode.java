package selnerio.ds;

/** A single node within a red black tree: a BstNode with a colour (0 red, 1 black).
 */
public class RbtNode extends BstNode {

	private byte color; // a new node is red

	public RbtNode(int data, int index) {
		super(data, index);
		color = 0;
	}

	public byte getColor() {
		return color;
	}

	public void setColor(byte color) {
		this.color = color;
	}

	@Override
	public RbtNode getParent() {
		// A null parent casts to null. A linked node that is not an RbtNode throws
		// ClassCastException.
		return (RbtNode) super.getParent();
	}

	@Override
	public RbtNode getLeft() {
		return (RbtNode) super.getLeft();
	}

	@Override
	public RbtNode getRight() {
		return (RbtNode) super.getRight();
	}

	@Override
	public RbtNode getGrandParent() {
		return (RbtNode) super.getGrandParent();
	}

	@Override
	public RbtNode getUncle() {
		return (RbtNode) super.getUncle();
	}
}
