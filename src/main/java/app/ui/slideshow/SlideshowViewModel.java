package app.ui.slideshow;

import c.o.p;
import c.o.v;

public class SlideshowViewModel extends v {

    public p<String> text;

    public SlideshowViewModel() {
        text = new p<>();
        // Set once at construction; nothing in this class changes it later.
        text.b("This is slideshow fragment");
    }
}
