/*
 * Carries a view's saved state together with a map of named Bundles through a Parcel.
 * writeToParcel writes the parent state, then the entry count, then the keys as a string array and
 * the Bundles as a typed array. The private constructor reads them back in that same order and
 * pairs keys[i] with values[i], so the write and read orders must stay matched. CREATOR is the way
 * instances are rebuilt from a parcel, using the class loader variant when one is supplied.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that additionally keeps a map of named {@link Bundle} states.
 */
public class ExtendableSavedState extends AbsSavedState {

  public final SimpleArrayMap<String, Bundle> states;

  private ExtendableSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);

    // The count comes first so both arrays can be sized. readStringArray fills the array passed
    // in, so its length must equal the written count.
    int size = source.readInt();
    String[] keys = new String[size];
    source.readStringArray(keys);
    Bundle[] values = new Bundle[size];
    source.readTypedArray(values, Bundle.CREATOR);

    states = new SimpleArrayMap<>(size);
    for (int i = 0; i < size; i++) {
      states.put(keys[i], values[i]);
    }
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The parent state goes first because the AbsSavedState parcel constructor reads it before
    // anything else.
    dest.writeParcelable(getSuperState(), flags);

    final int size = states.size();
    dest.writeInt(size);

    String[] keys = new String[size];
    Bundle[] values = new Bundle[size];

    for (int i = 0; i < size; i++) {
      keys[i] = states.keyAt(i);
      values[i] = states.valueAt(i);
    }

    dest.writeStringArray(keys);
    dest.writeTypedArray(values, 0);
  }

  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override public ExtendableSavedState createFromParcel(Parcel source) {
          return new ExtendableSavedState(source, null);
        }

        @Override public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
          return new ExtendableSavedState(source, loader);
        }

        @Override public ExtendableSavedState[] newArray(int size) {
          return new ExtendableSavedState[size];
        }
      };

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("ExtendableSavedState{");
    // The identity hash in hex tells separate instances apart in log output.
    sb.append(Integer.toHexString(System.identityHashCode(this)));
    sb.append(" states=").append(states);
    sb.append("}");
    return sb.toString();
  }
}
