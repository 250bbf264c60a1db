// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding compiler normally
// generates per app: DataBindingUtil creates it to find the binding class of a layout, and it asks
// the app's own mapper (tj.somon.somontj.DataBinderMapperImpl), which chains the library mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new tj.somon.somontj.DataBinderMapperImpl());
  }
}
