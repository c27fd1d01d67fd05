/*
 * Declares a binding that offers YLCouponViewModel_AssistedFactory as a general
 * ViewModelAssistedFactory.
 */
package li.yapp.sdk.viewmodel.fragment;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

public interface YLCouponViewModel_HiltModule {
  ViewModelAssistedFactory<? extends ViewModel> bind(YLCouponViewModel_AssistedFactory factory);
}
