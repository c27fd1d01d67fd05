/*
 * Declares one method that takes the Form2Fragment to be injected.
 */
package li.yapp.sdk.features.form2.presentation.view;

/** Entry point through which Hilt injects Form2Fragment. */
public interface Form2Fragment_GeneratedInjector {
  void injectForm2Fragment(Form2Fragment fragment);
}
