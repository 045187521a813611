/*
 * Checks that an ExtendableSavedState read from a parcel, written with writeToParcel and read
 * again keeps both named bundles and their values.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    private static ExtendableSavedState readBack(Parcel parcel) {
        // Rewinds first: after writing, the position sits at the end, and createFromParcel would
        // read nothing.
        parcel.setDataPosition(0);
        return ExtendableSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void parcelRoundTripKeepsEveryNamedState() {
        Bundle first = new Bundle();
        first.putString("text", "one");
        Bundle second = new Bundle();
        second.putInt("count", 2);
        // The layout that writeToParcel gives: no super state, the count, the names, the states.
        Parcel written = Parcel.obtain();
        written.writeParcelable(null, 0);
        written.writeInt(2);
        written.writeStringArray(new String[] {"first", "second"});
        written.writeTypedArray(new Bundle[] {first, second}, 0);

        Parcel again = Parcel.obtain();
        // Writing the decoded state again shows that writeToParcel produces the layout
        // createFromParcel reads.
        readBack(written).writeToParcel(again, 0);
        ExtendableSavedState state = readBack(again);
        // A size of 2 rules out extra or merged entries.
        assertEquals(2, state.states.size());
        assertEquals("one", state.states.get("first").getString("text"));
        assertEquals(2, state.states.get("second").getInt("count"));
    }
}
