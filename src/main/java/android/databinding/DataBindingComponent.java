package android.databinding;

/**
 * The app's binding component: no layout of the app uses binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
