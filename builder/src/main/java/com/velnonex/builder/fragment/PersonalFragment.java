/*
 * Shows the personal page. A default avatar is decoded and cropped to a circle to serve as
 * placeholder, then the name and remote head picture come from the user stored on the device.
 * Tapping the personal message item opens PersonalMsgActivity. If no stored user can be read, name
 * and picture are left as the layout defines them.
 */
package com.velnonex.builder.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnonex.builder.R;
import com.velnonex.builder.activity.PersonalMsgActivity;
import com.velnonex.builder.pojo.PUser;
import com.velnonex.builder.util.BitmapUtils;
import com.velnonex.builder.widget.PersonalItemView;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONException;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    private PersonalItemView personalView;
    private ImageView personalImage;
    private TextView personalName;
    FinalBitmap finalBitmap;
    Bitmap bitmap;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_personal, null);

        initView(view);

        return view;
    }

    private void initView(View v) {
        personalImage = (ImageView) v.findViewById(R.id.personal_image);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.personal_default);
        // The size passed is 1.23 times the decoded width, truncated by the cast: a 100 px wide
        // image gives 123.
        bitmap = BitmapUtils.createCircleImage(bitmap, (int) (bitmap.getWidth() * 1.23));
        personalName = (TextView) v.findViewById(R.id.personal_name);

        personalView = (PersonalItemView) v.findViewById(R.id.personal_message);
        // onClick only acts on R.id.personal_message, the id of this view.
        personalView.setOnClickListener(this);

        PUser user = null;
        try {
            // A JSONException here is only logged, and the page then shows no user.
            user = PUser.getUserFromLocal(getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no user, the name and remote image are skipped and the circular placeholder is
        // never shown.
        if (user == null) {
            return;
        }
        personalName.setText(user.getRealName());
        finalBitmap = FinalBitmap.create(getActivity());
        // The circular default serves as both the loading and the failure image. The URL is a
        // fixed prefix followed by getHeadPic.
        finalBitmap.display(personalImage, "http://app.example/" + user.getHeadPic(), bitmap, bitmap);




    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.personal_message:
                Intent intent = new Intent(getActivity(), PersonalMsgActivity.class);

                startActivity(intent);
                break;
        }

    }
}
