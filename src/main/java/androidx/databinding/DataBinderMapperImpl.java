/*
 * Registers the app's binder mapper so merged lookups reach its layouts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new li.yapp.sdk.DataBinderMapperImpl());
  }
}
