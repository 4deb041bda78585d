/*
 * Subclasses supply only convert; convertList applies it to a whole list in order.
 */
package com.torravel.foreign.base.convert;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a stored entity {@code E} into the model {@code M} the screens use.
 */
public abstract class ModelConverter<M, E> {

    public abstract M convert(E entity);

    /** Converts each entity in order; entities that convert to null are left out. */
    public List<M> convertList(List<E> entities) {
        // A new list is returned every time, even for null input; a list of three entities where
        // one converts to null gives two models.
        List<M> models = new ArrayList<>();
        if (entities == null) {
            return models;
        }
        for (E entity : entities) {
            M model = convert(entity);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }
}
