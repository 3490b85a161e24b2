// Stand-in for Firebase's Qualified (firebase-components), under the name the app's merged
// component code uses.
package factories;

public final class QualifiedKey {
}
