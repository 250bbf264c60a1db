/*
 * Form step of the remove flow, where the user types details about a sale. The sell type from the
 * arguments sets the title and info texts. On confirm it also decides which presenter method
 * receives the typed text. The keyboard opens with the form and is hidden on confirm and on back.
 * Back is handed to the presenter through the parent RemoveFlowFragment.
 */
package tj.somon.somontj.ui.personal.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import tj.somon.somontj.R;
import tj.somon.somontj.databinding.FragmentRemoveSaleAdBinding;
import tj.somon.somontj.domain.entity.Control;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.ui.BackButtonListener;
import tj.somon.somontj.ui.common.BaseFragment;
import tj.somon.somontj.utils.DeviceUtil;

public class RemoveSaleFragment extends BaseFragment implements BackButtonListener {

    /**
     * Kept as a field because onBackPressed and onSend read the text box after the view is built.
     */
    private FragmentRemoveSaleAdBinding binding;
    private int mSellType;

    public static Fragment newInstance(MyAdvert aAdvert, Control aTag, RemoveType aRemoveType, int aSellType) {
        Fragment fragment = new RemoveSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tj.somon.somontj.advert", aAdvert);
        bundle.putSerializable("tj.somon.somontj.tag", aTag);
        bundle.putString("tj.somon.somontj.type", aRemoveType.name());
        bundle.putInt("tj.somon.somontj.sell_type", aSellType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRemoveSaleAdBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        Bundle bundle = getArguments();
        // Falls back to 1 when the key is absent.
        mSellType = bundle.getInt("tj.somon.somontj.sell_type", 1);

        // sell type 3 keeps the layout's default texts
        if (mSellType == 1) {
            binding.tvSaleTitle.setText(R.string.remove_sale_title_here);
            binding.tvSaleInfo.setText(R.string.remove_sale_info_here);
        } else if (mSellType == 2) {
            binding.tvSaleTitle.setText(R.string.remove_sale_title_elsewhere);
            binding.tvSaleInfo.setText(R.string.remove_sale_info_elsewhere);
        } else if (mSellType == 4) {
            binding.tvSaleTitle.setText(R.string.remove_sale_title_other);
            binding.tvSaleInfo.setText(R.string.remove_sale_info_other);
        }

        // The text box gets focus with the keyboard open as soon as the form appears.
        DeviceUtil.showKeyboard(requireContext(), binding.etSaleHistory);
        binding.btnConfirm.setOnClickListener(v -> onSend());
        return root;
    }

    @Override
    public boolean onBackPressed() {
        // Clears focus and hides the keyboard before the presenter handles leaving the form.
        binding.etSaleHistory.clearFocus();
        DeviceUtil.hideKeyboard(requireContext(), binding.etSaleHistory);
        getFlowFragment().mRemovePresenter.onBackPressed();
        // Returning true stops RemoveFlowFragment from ending the chain, so leaving this step is
        // up to the presenter.
        return true;
    }

    protected RemoveFlowFragment getFlowFragment() {
        return (RemoveFlowFragment) getParentFragment();
    }

    void onSend() {
        DeviceUtil.hideKeyboard(requireContext(), binding.etSaleHistory);
        // Type 1 sends the text to onSellOurService, type 2 to onSellAnotherService and type 4 to
        // onAnotherVariant. Any other type, including 3, sends nothing. For example, a form opened
        // from cbSell2 sends its text to onSellAnotherService.
        if (mSellType == 1) {
            getFlowFragment().mRemovePresenter.onSellOurService(binding.etSaleHistory.getText().toString());
        } else if (mSellType == 2) {
            getFlowFragment().mRemovePresenter.onSellAnotherService(binding.etSaleHistory.getText().toString());
        } else if (mSellType == 4) {
            getFlowFragment().mRemovePresenter.onAnotherVariant(binding.etSaleHistory.getText().toString());
        }
    }
}
