/*
 * Holds a fixed placeholder text in LiveData, set once at construction, for the gallery screen to
 * observe.
 */
package app.ui.gallery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public GalleryViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is gallery fragment");
    }
}
