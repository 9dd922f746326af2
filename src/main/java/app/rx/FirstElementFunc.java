package app.rx;

import java.util.List;

import z2.t.g;

/**
 * A transform for reactive extensions, which picks the first element of a list
 * @param <ListType> the type of element of the list
 */
public class FirstElementFunc<ListType> implements g {
    public FirstElementFunc() {

    }

    @Override
    public Object call(Object o) {
        List list = (List) o;

        return list.isEmpty() ? null : list.get(0);
    }
}
