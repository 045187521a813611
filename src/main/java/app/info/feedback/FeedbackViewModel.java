package app.info.feedback;

import b.o.o;
import b.o.v;

public class FeedbackViewModel extends v {

    public o<String> text;

    /**
     * The text is fixed at construction; nothing here changes it.
     */
    public FeedbackViewModel() {
        text = new o<>();
        text.h("You can suggest or email us your feedback at:");
    }

}
