// Stand-in for Realm (io.realm.RealmObjectSchema): the stored fields of one model class, read by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

public class RealmObjectSchema {

    private final Class<?> modelClass;

    RealmObjectSchema(Class<?> modelClass) {
        this.modelClass = modelClass;
    }

    Class<?> getModelClass() {
        return modelClass;
    }

    public String getClassName() {
        return modelClass.getSimpleName();
    }

    public Set<String> getFieldNames() {
        Set<String> names = new LinkedHashSet<>();
        for (Field f : RealmStore.storedFields(modelClass)) {
            names.add(f.getName());
        }
        return names;
    }

    public boolean hasField(String fieldName) {
        return getFieldNames().contains(fieldName);
    }

    public boolean hasPrimaryKey() {
        return RealmStore.primaryKey(modelClass) != null;
    }

    public String getPrimaryKey() {
        Field pk = RealmStore.primaryKey(modelClass);
        if (pk == null) {
            throw new IllegalStateException(getClassName() + " does not have a primary key.");
        }
        return pk.getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealmObjectSchema && ((RealmObjectSchema) o).modelClass == modelClass;
    }

    @Override
    public int hashCode() {
        return modelClass.hashCode();
    }
}
