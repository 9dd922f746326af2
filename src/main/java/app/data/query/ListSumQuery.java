/*
 * Counts inside a transaction by adding sizeOf for each non-null item. A null list passed to the
 * constructor keeps the empty default, so count returns 0.
 */
package app.data.query;

import java.util.ArrayList;
import java.util.List;

public abstract class ListSumQuery<ListType> extends TransactionalQuery {
  public List<ListType> items = new ArrayList<>();

  public ListSumQuery(List<ListType> items) {
    if (null != items) {
      this.items = items;
    }
  }

  @Override
  public int count() {
    int sum = 0;

    for (ListType item : items) {
      if (null != item) {
        sum += sizeOf(item);
      }
    }

    return sum;
  }

  public abstract int sizeOf(ListType list);
}
