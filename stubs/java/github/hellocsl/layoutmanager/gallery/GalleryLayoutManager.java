// Stand-in for the GalleryLayoutManager library (github.hellocsl): only the item transformer
// interface, which the app implements but never attaches.
package github.hellocsl.layoutmanager.gallery;

import android.view.View;

public class GalleryLayoutManager {

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }
}
