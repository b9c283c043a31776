/*
 * Holds the pager adapter of the resort credit screen. A ViewPager asks it for the number of
 * groups and their titles, builds each page as a vertical list of that group's voucher codes at a
 * fixed ancho by alto size, and removes pages it no longer needs. The groups list is fixed when
 * the adapter is built.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.ModuloResortCreditAdapter;

/** Graphic pieces of the resort credit. */
public class RecursosGraficos {

    /** One page per group of vouchers (active, redeemed), titled with the group's title, listing its vouchers' codes. */
    public static class FragmentAdapterResortCredit extends PagerAdapter {

        private final Context context;
        private final int ancho;
        private final int alto;
        private final ArrayList<ModuloResortCreditAdapter> grupos;

        public FragmentAdapterResortCredit(Context context, int ancho, int alto, ArrayList<ModuloResortCreditAdapter> grupos) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            // A null list becomes an empty one, so getCount returns 0 instead of throwing.
            this.grupos = grupos != null ? grupos : new ArrayList<ModuloResortCreditAdapter>();
        }

        @Override
        public int getCount() {
            return grupos.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return grupos.get(position).getTitulo();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout pagina = new LinearLayout(context);
            pagina.setOrientation(LinearLayout.VERTICAL);
            // Every page gets the fixed width and height given to the constructor.
            pagina.setLayoutParams(new ViewGroup.LayoutParams(ancho, alto));
            for (Voucher voucher : grupos.get(position).getVouchers()) {
                TextView fila = new TextView(context);
                fila.setText(voucher.getVoucherCode());
                pagina.addView(fila);
            }
            // The page must be added to the container and the same object returned, because
            // isViewFromObject matches by identity and destroyItem removes that same view.
            container.addView(pagina);
            return pagina;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page built by instantiateItem, which is the object the pager passes back
            // here.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
