// Stand-in for the obfuscated name x0.j.b.e: com.squareup.picasso.Callback (Picasso 2.5.2): a = onSuccess, onError() keeps its real name, so an implementation also serves as a real Callback.
package x0.j.b;

public interface e extends com.squareup.picasso.Callback {

    /** onSuccess(). */
    void a();

    @Override
    default void onSuccess() {
        a();
    }
}
