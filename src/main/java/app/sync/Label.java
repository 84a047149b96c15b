package app.sync;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.n3_2;

/**
 * The type Label.
 *
 */
@Deprecated
public class Label extends RealmObject
                   implements n3_2 {

    /**
     * The only persisted field; b6 returns it and m9 replaces it without any conversion.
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
    public String b6() {
        return this.label;
    }

    @Override
    public void m9(String _realmGet$label) {
        this.label = _realmGet$label;
    }

}
