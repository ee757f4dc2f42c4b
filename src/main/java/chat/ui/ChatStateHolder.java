/*
 * Fans chat session callbacks out to two listener sets and remembers the latest chat state. F
 * stores the new state before notifying, so listeners calling getState see it; B and D only
 * forward. bind copies the session's current state and then hands this holder to the session's j
 * and s methods. The sets are backed by ConcurrentHashMap, so adding or removing during a
 * notification loop does not throw, and adding a listener twice has no effect.
 */
package chat.ui;

import com.salesforce.android.chat.core.l_2;
import com.salesforce.android.chat.core.m_2;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.j_2;
import com.salesforce.android.chat.core.model.k_2;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatStateHolder implements m_2, l_2 {
    private Set<m_2> listeners = Collections.newSetFromMap(
        new ConcurrentHashMap<m_2, Boolean>()
    );
    private Set<l_2> secondaryListeners = Collections.newSetFromMap(
        new ConcurrentHashMap<l_2, Boolean>()
    );

    /**
     * Ready until bind or F replaces it.
     */
    private k_2 state = k_2.Ready;

    public ChatStateHolder() {
    }

    @Override
    public void B(ChatEndReason chatEndReason) {
        for (m_2 listener : listeners) listener.B(chatEndReason);
    }

    @Override
    public void D(j_2 chatIdentifiable) {
        for (l_2 listener : secondaryListeners) listener.D(chatIdentifiable);
    }

    @Override
    public void F(k_2 chatState) {
        this.state = chatState;
        for (m_2 listener : listeners) listener.F(chatState);
    }

    public void addSecondaryListener(l_2 listener) {
        this.secondaryListeners.add(listener);
    }

    public void addListener(m_2 listener) {
        this.listeners.add(listener);
    }

    public k_2 getState() {
        return this.state;
    }

    public void removeSecondaryListener(l_2 listener) {
        this.secondaryListeners.remove(listener);
    }

    public void removeListener(m_2 listener) {
        this.listeners.remove(listener);
    }

    /**
     * The state is copied before the holder is handed over, so any F call arriving afterwards
     * overwrites it.
     */
    public void bind(com.salesforce.android.chat.core.d_2 session) {
        this.state = session.i();

        session.j(this);
        session.s(this);
    }
}
