package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

final class ElementCollector implements PollListener {
	protected final transient CopyOnWriteArrayList elements;
	protected final transient StatusTask owner;

	ElementCollector(StatusTask owner, CopyOnWriteArrayList elements) {
		this.owner = owner;
		this.elements = elements;
	}

	@Override
	public final boolean handle(SyncServer server, Category category, String name) {
		if (category == Category.HANDLER && server != null) {
			this.elements.add(server);
		}

		return PollListener.DEFAULT.result();
	}
}
