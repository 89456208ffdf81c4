/*
 * A placeholder fragment that inflates fragment_test once, binds its single text view and routes
 * that view's clicks to onClick. The switch in onClick has no cases, so clicks do nothing. The
 * type argument is passed in the same way as in MyFragment and is only logged.
 */
package com.belsaren.doctor.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;

public class TestFragment extends BaseFragment implements View.OnClickListener {
  @BindView(R.id.test_tv)
  TextView test_tv;

  private View root_view;
  private String type;

  public static TestFragment openFragment(String type) {
    TestFragment fragment = new TestFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      type = getArguments().getString("type");
      MyApp.LogE("=======type=" + type);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Unlike MyFragment, binding happens only on first inflation; later calls return the cached
    // view without binding again.
    if (root_view == null) {
      root_view = inflater.inflate(R.layout.fragment_test, container, false);
      ButterKnife.bind(this, root_view);
      initView();
      initData();
    }
    return root_view;
  }

  private void initView() {

  }

  private void initData() {

  }

  /**
   * Serves as the bound click handler for test_tv and as this class's View.OnClickListener
   * implementation; with an empty switch no id does anything.
   */
  @OnClick(R.id.test_tv)
  @Override
  public void onClick(View view) {
    switch (view.getId()) {

    }
  }
}
