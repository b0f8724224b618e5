package app.ui.gallery;

import c.o.p;
import c.o.v;

public class GalleryViewModel extends v {

    public p<String> text;

    public GalleryViewModel() {
        text = new p<>();
        // Set once at construction; nothing in this class changes it later.
        text.b("This is gallery fragment");
    }
}
