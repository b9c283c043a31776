package smart.resortuno.modulos;

import java.util.ArrayList;

import smart.resortuno.moduloUserSync.Voucher;

/** A group of the resort credit's vouchers (the active or the redeemed ones) with its title. */
public class ModuloResortCreditAdapter {

    public static final int TIPO_TIME_RESORTCREDIT_ACTIVE = 0;
    public static final int TIPO_TIME_RESORTCREDIT_REDEEMED = 1;

    private final int tipo;
    private final String titulo;
    private final ArrayList<Voucher> vouchers;

    public ModuloResortCreditAdapter(int tipo, String titulo, ArrayList<Voucher> vouchers) {
        this.tipo = tipo;
        this.titulo = titulo;
        this.vouchers = vouchers;
    }

    public int getTipo() {
        return tipo;
    }

    public String getTitulo() {
        return titulo;
    }

    public ArrayList<Voucher> getVouchers() {
        return vouchers;
    }
}
