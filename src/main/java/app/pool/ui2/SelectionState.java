/*
 * Holds a chosen FIFA id and its list position. Equality and hash use only fifaId, so states with
 * the same id but different positions are equal.
 */
package app.pool.ui2;

public class SelectionState {
	public long fifaId;
	public int position;

	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;

		if(obj instanceof SelectionState) {
			SelectionState other = (SelectionState)obj;
			return other.fifaId == fifaId;
		}

		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return (int) (fifaId ^ (fifaId >>> 32));
	}

	public SelectionState(long fifaId, int position) {
		this.fifaId = fifaId;
		this.position = position;
	}
}
