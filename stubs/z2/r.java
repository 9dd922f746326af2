// Stand-in for the obfuscated name z2.r: rx.Subscription (RxJava 1.3.8); isUnsubscribed/unsubscribe keep their real names.
package z2;

public interface r extends rx.Subscription {
}
