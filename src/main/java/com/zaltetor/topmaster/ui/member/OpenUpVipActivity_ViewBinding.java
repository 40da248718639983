/*
 * Connects OpenUpVipActivity's view fields to the views in its layout, and releases them again.
 * The one-argument constructor searches the activity's whole window. The two-argument constructor
 * searches any root view it is given. Each lookup goes through ButterKnife's Utils, which throws
 * an exception naming the field if the id is not found or the view has a different type, so the
 * layout must contain every id used below. unbind nulls each field the constructor set and may be
 * called only once.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

/**
 * Pairs with one activity instance; create it after the layout is inflated and call unbind when
 * the activity no longer needs its views.
 */
public class OpenUpVipActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private OpenUpVipActivity target;

    @UiThread
    public OpenUpVipActivity_ViewBinding(OpenUpVipActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenUpVipActivity_ViewBinding(OpenUpVipActivity target, View source) {
        this.target = target;

        // Each lookup writes straight into a field of the activity, so those fields must stay
        // visible to this class in the same package. The quoted text is used only in the error
        // message when a lookup fails.
        target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        // From here on several ids differ from their field names, so renaming a field or an id
        // means editing the matching line here.
        target.image_teachericon = Utils.findRequiredViewAsType(source, R.id.image_teacher_icon, "field 'image_teachericon'", ImageView.class);
        target.img_openvip = Utils.findRequiredViewAsType(source, R.id.open_vipdetails, "field 'img_openvip'", ImageView.class);
        target.lin_one = Utils.findRequiredViewAsType(source, R.id.lin_one, "field 'lin_one'", LinearLayout.class);
        target.lin_two = Utils.findRequiredViewAsType(source, R.id.lin_two, "field 'lin_two'", LinearLayout.class);
        target.lin_risk_assessment = Utils.findRequiredViewAsType(source, R.id.risk_assessment, "field 'lin_risk_assessment'", LinearLayout.class);
        target.img_teacherone = Utils.findRequiredViewAsType(source, R.id.icon_teacher, "field 'img_teacherone'", ImageView.class);
        target.img_teachertwo = Utils.findRequiredViewAsType(source, R.id.pic_teacher, "field 'img_teachertwo'", ImageView.class);
        target.begoodat_teacher = Utils.findRequiredViewAsType(source, R.id.teacher_begoodat_one, "field 'begoodat_teacher'", TextView.class);
        target.begoodat_teachers = Utils.findRequiredViewAsType(source, R.id.teacher_begoodat_two, "field 'begoodat_teachers'", TextView.class);
        target.teachertypeone = Utils.findRequiredViewAsType(source, R.id.teachertype, "field 'teachertypeone'", TextView.class);
        target.teachertypetwo = Utils.findRequiredViewAsType(source, R.id.teachertypes, "field 'teachertypetwo'", TextView.class);
        target.certificate_number = Utils.findRequiredViewAsType(source, R.id.certificate_number, "field 'certificate_number'", TextView.class);
        target.certificate_id = Utils.findRequiredViewAsType(source, R.id.certificate_id, "field 'certificate_id'", TextView.class);
        target.lin_more_recommend = Utils.findRequiredViewAsType(source, R.id.more_recommend, "field 'lin_more_recommend'", LinearLayout.class);
        target.btn_openvipone = Utils.findRequiredViewAsType(source, R.id.btn_openvip, "field 'btn_openvipone'", TextView.class);
        target.btn_openviptwo = Utils.findRequiredViewAsType(source, R.id.btn_openvip_two, "field 'btn_openviptwo'", TextView.class);
        target.text_teacher_certificateCode = Utils.findRequiredViewAsType(source, R.id.text_teacher_certificateCode, "field 'text_teacher_certificateCode'", TextView.class);
        target.iv_open_isVip = Utils.findRequiredViewAsType(source, R.id.iv_open_isVip, "field 'iv_open_isVip'", ImageView.class);
        // Last binding; any view field added to the activity needs a line here and a matching null
        // in unbind.
        target.image_border =Utils.findRequiredViewAsType(source, R.id.image_border, "field 'image_border'",  ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenUpVipActivity target = this.target;
        // The first call cleared target, so a repeated unbind throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the view tree; after this the
        // activity must not read these fields.
        target.textView7 = null;
        target.rl_back = null;
        target.username = null;
        target.image_teachericon = null;
        target.img_openvip = null;
        target.lin_one = null;
        target.lin_two = null;
        target.lin_risk_assessment = null;
        target.img_teacherone = null;
        target.img_teachertwo = null;
        target.begoodat_teacher = null;
        target.begoodat_teachers = null;
        target.teachertypeone = null;
        target.teachertypetwo = null;
        target.certificate_number = null;
        target.certificate_id = null;
        target.lin_more_recommend = null;
        target.btn_openvipone = null;
        target.btn_openviptwo = null;
        target.text_teacher_certificateCode = null;
        target.iv_open_isVip = null;
        target.image_border = null;
    }
}
