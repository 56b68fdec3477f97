package androidx.databinding;

/**
 * Generated-code stand-in: it declares one getter per class with instance @BindingAdapter methods;
 * the app's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
