package app.sync;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_sync_LabelRealmProxyInterface;

/**
 * The type Label.
 *
 */
@Deprecated
public class Label extends RealmObject
                   implements app_sync_LabelRealmProxyInterface {

    /**
     * The only persisted field; realmGet$label returns it and realmSet$label replaces it without any conversion.
     */
    @Deprecated(forRemoval = true)
    private String label;

    public Label() {
        // Realm proxy instances get their object context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$label() {
        return this.label;
    }

    @Override
    public void realmSet$label(String _realmGet$label) {
        this.label = _realmGet$label;
    }

}
