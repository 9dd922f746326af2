// Stand-in for the obfuscated name x0.f.a.d.i.c: the signed-in Google account (GoogleSignInAccount) as the Fit code uses it (Google Play services, not served by any registry: plain stand-in): the tree only null-checks it and passes it on.
package x0.f.a.d.i;

/**
 * Empty: no account data.
 */
public class c {
}
