package app.info.faq;

import b.o.o;
import b.o.v;

/**
 * The text is fixed at construction; nothing here changes it.
 */
public class FaqViewModel extends v {

    public o<String> text;

    public FaqViewModel() {
        text = new o<>();
        text.h("FAQs");
    }

}
