/*
 * Wraps one non-null object as a Glide Resource: the constructor rejects null through
 * Preconditions, the size is always 1, recycle does nothing, and the class comes from the object's
 * runtime type.
 */
package glide;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class SimpleResource<T> implements Resource<T> {
    protected final T data;
    public SimpleResource(T data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() { }

    @Override
    @SuppressWarnings("unchecked")
    public Class<T> getResourceClass() {
        return (Class<T>) data.getClass();
    }

    @Override
    public final T get() {
        return data;
    }
}
