package com.elmerel.oec.util;

public class ArticleType 
{
    
    /**
     * Private constructor; use getInstance().
     *
     */
    private ArticleType() {
    }
    
    /**
     * Get an instance of this class
     *
     * @return instance
     */
    public static ArticleType getInstance(){
        // Returns a new object on every call. The class holds no state, so the only cost is the
        // allocation.
        return new ArticleType();
    }

    
    /**
     * Determines if this article type is sectioned / toc based
     * or not.
     *
     * @param articleType - article type id
     * @return true - sectioned article type, false - non sectioned article.
     */
    public boolean isSectionedArticleType ( int articleType ) {
        // Determine if this is an HTML article
        if ( isHtmlArticleType ( articleType ) ) {
            // The HTML check runs first, so an id in the HTML list is never sectioned.
            // CLASSIC_BODY_TYPE (17) is one such id.
            return( false );
        } else {
            // Not an HTML type article, now determine if this is
            // a sectioned or non sectioned article.

            switch ( articleType ) {

            // Named constants and bare literals share these switches. If a constant takes the same
            // value as a literal in the same switch, the code will not compile.
            case CLASSIC_TYPE:
            case 13:
            case 12:
            case 30:
            case 27:
            case 18:
            case ANNALS_TYPE:
            case 45:
                return( false );
            // Any id not listed, including -1, is treated as sectioned.
            default:
                return( true );
            }
            
        }
    }

    public static final int CLASSIC_TYPE = 16;
    public static final int CLASSIC_BODY_TYPE = 17;
    public static final int ANNALS_TYPE = 50;

    /**
     * Determines if this article type is flagged as an HTML
     * article type.
     *
     * @param articleType - article type id
     *
     * @return true is article type is a HTML article type.
     */

    public boolean isHtmlArticleType ( int articleType ) {
        // Determine if this is an HTML article

        switch ( articleType ) {

        case 20:
        case 29:
        case 40:
        case 22:
        case 8:
        case 9:
        case 10:
        case 11:
        case CLASSIC_BODY_TYPE:
        case 21:
        case 23:
        case 24:
        case 26:
        case 34:
        case 36:
        case 49:
            return( true );

        default:
            return( false );
        }
    }
}
