package android.databinding;

/**
 * The app's binding-adapter component, as the data-binding compiler would generate it; the app
 * declares no instance binding adapters, so it has no members. Written by hand.
 */
public interface DataBindingComponent {
}
