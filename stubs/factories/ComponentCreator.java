// Stand-in for Firebase's ComponentFactory (firebase-components), under the name the app's
// merged component code uses.
package factories;

import components.ItemSource;

public interface ComponentCreator {
    Object createComponent(ItemSource container);
}
